package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * An area on the sheet named by an extern-sheet entry (a 3-D area).
 */
public class AreaPtg extends AreaRefPtg {
    public int externalIndex;

    public AreaPtg(int externalIndex, int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
        this.externalIndex = externalIndex;
    }
}
