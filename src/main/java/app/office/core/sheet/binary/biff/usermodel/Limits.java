package app.office.core.sheet.binary.biff.usermodel;

/**
 * Sheet limits of the binary format.
 */
public class Limits {
    /** The last column index (BIFF8 sheets have 256 columns). */
    public static final int MAX_COLUMN = 255;
}
