package app.office.core.sheet.binary.biff.formula.eval;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Row;
import app.office.core.sheet.api.model.cell.Sheet;

/**
 * An area of a sheet produced by evaluation; rows and columns inclusive.
 */
public class AreaResult extends CellRangeResult {
    private final Sheet sheet;
    private final int firstRow;
    private final int lastRow;
    private final int firstColumn;
    private final int lastColumn;

    public AreaResult(Sheet sheet, int firstRow, int lastRow, int firstColumn, int lastColumn) {
        this.sheet = sheet;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    /** The value at absolute (row, column): a NumberValue for a number cell, else a bare result. */
    public CellRangeResult getCell(int row, int column) {
        Row r = sheet.getRow(row);
        Cell cell = (r != null) ? r.getCell(column) : null;
        return (cell != null && cell.type == 0) ? new NumberValue(cell.getNumber()) : new CellRangeResult();
    }
}
