package app.office.core.sheet.binary.biff.formula.eval;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Row;
import app.office.core.sheet.api.model.cell.Sheet;

/**
 * An area of a sheet produced by evaluation; rows and columns inclusive. Its values are taken
 * when it is built, so they are the ones the evaluation saw.
 */
public class AreaResult extends CellRangeResult {
    private final int firstRow;
    private final int lastRow;
    private final int firstColumn;
    private final int lastColumn;
    private final CellRangeResult[][] values;

    /** Reads each cell: a NumberValue for a number cell, else a bare result. */
    public AreaResult(Sheet sheet, int firstRow, int lastRow, int firstColumn, int lastColumn) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
        values = new CellRangeResult[lastRow - firstRow + 1][lastColumn - firstColumn + 1];
        for (int r = firstRow; r <= lastRow; r++) {
            Row row = sheet.getRow(r);
            for (int c = firstColumn; c <= lastColumn; c++) {
                Cell cell = (row != null) ? row.getCell(c) : null;
                boolean number = cell != null && cell.type == 0;
                values[r - firstRow][c - firstColumn] = number ? new NumberValue(cell.getNumber()) : new CellRangeResult();
            }
        }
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

    /** The value at absolute (row, column). */
    public CellRangeResult getCell(int row, int column) {
        return values[row - firstRow][column - firstColumn];
    }
}
