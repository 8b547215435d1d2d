package app.office.core.sheet.binary.biff.formula;

/**
 * Told when the evaluation cache is cleared.
 */
public interface EvalListener {
    void onClearAll();
}
