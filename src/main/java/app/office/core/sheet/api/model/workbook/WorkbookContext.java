package app.office.core.sheet.api.model.workbook;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Sheet;

/**
 * A sheet of a book with its used row span, first and last inclusive (empty while bottom < top).
 */
public class WorkbookContext extends Sheet {
    public int top = 0;
    public int bottom = -1;

    /** Puts a cell in its row, creating the row, and widens the row span to it. */
    public void add(Cell cell) {
        int r = cell.rowIndex;
        ExtendedRow row = (ExtendedRow) rows.get(r);
        if (row == null) {
            row = new ExtendedRow();
            rows.put(r, row);
        }
        row.add(cell);
        if (bottom < top) {
            top = r;
            bottom = r;
        } else {
            top = Math.min(top, r);
            bottom = Math.max(bottom, r);
        }
    }
}
