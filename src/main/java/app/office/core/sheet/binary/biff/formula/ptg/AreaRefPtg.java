package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * A rectangular area on the formula's own sheet; rows and columns zero-based, inclusive.
 */
public class AreaRefPtg extends Ptg {
    public int firstRow;
    public int lastRow;
    private final int firstColumn;
    private final int lastColumn;

    public AreaRefPtg(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastColumn() {
        return lastColumn;
    }
}
