package app.office.core.sheet.binary.biff.formula;

/**
 * Identifies a sheet to the evaluator.
 */
public interface SheetKey {
}
