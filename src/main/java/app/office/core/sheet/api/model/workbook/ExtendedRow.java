package app.office.core.sheet.api.model.workbook;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Row;

/**
 * A row that knows its used column span, first and last inclusive; -1 while empty.
 */
public class ExtendedRow extends Row {
    public int left = -1;
    public int right = -1;

    /** Puts a cell in its column and widens the span to it. */
    public void add(Cell cell) {
        int col = cell.columnIndex;
        cells.put(col, cell);
        left = (left < 0) ? col : Math.min(left, col);
        right = Math.max(right, col);
    }
}
