/*
 * Carries a numeric evaluation result as one final double, as a subtype of CellRangeResult.
 */
package app.office.core.sheet.binary.biff.formula.eval;

/**
 * A numeric result.
 */
public class NumberValue extends CellRangeResult {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }
}
