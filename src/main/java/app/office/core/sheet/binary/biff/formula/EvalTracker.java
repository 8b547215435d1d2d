package app.office.core.sheet.binary.biff.formula;

/**
 * Per-context evaluation state; it holds the cache the evaluation reads and fills.
 */
public class EvalTracker {
    public final EvalCache cache;

    public EvalTracker(EvalCache cache) {
        this.cache = cache;
    }
}
