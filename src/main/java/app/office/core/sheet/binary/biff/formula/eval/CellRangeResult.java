package app.office.core.sheet.binary.biff.formula.eval;

/**
 * A result of evaluation. A bare instance stands for a value that is neither a number nor an
 * area (text, blank, error, or a formula this model does not evaluate).
 */
public class CellRangeResult {
}
