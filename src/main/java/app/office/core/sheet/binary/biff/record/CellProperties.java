package app.office.core.sheet.binary.biff.record;

import app.office.core.sheet.binary.biff.formula.EncodedFormula;

/**
 * The stored state of a formula cell: its kind and option bits, cached value, width and tokens.
 */
public class CellProperties {
    public int kind;
    public double value;
    public int width;
    public EncodedFormula parsedFormula;

    public static class Flags {
        /** The FORMULA record's fShrFmla bit: the cell belongs to a shared formula. */
        public static final int SHARED = 0x0008;

        /** Sets or clears the shared-formula bit in bits. */
        public static int merge(int bits, boolean shared) {
            return shared ? (bits | SHARED) : (bits & ~SHARED);
        }
    }
}
