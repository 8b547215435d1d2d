package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * One cell on the sheet named by an extern-sheet entry (a 3-D reference).
 */
public class CellRefToken extends Ptg {
    public int externalIndex;
    public int row;
    private final int column;

    public CellRefToken(int externalIndex, int row, int column) {
        this.externalIndex = externalIndex;
        this.row = row;
        this.column = column;
    }

    public int getColumn() {
        return column;
    }
}
