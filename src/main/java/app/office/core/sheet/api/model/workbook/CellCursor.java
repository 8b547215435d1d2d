package app.office.core.sheet.api.model.workbook;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Row;
import app.office.core.sheet.binary.biff.record.aggregates.FormulaCell;

/**
 * A cursor on one cell slot. record is the cell there, or a blank cell (index 0) for an empty
 * slot. reposition installs a new record in the sheet; close() puts the slot's old cell back.
 */
public class CellCursor {
    public final WorkbookContext sheet;
    public final int row;
    public final int column;
    public Cell record;
    private final Cell previous;

    public CellCursor(WorkbookContext sheet, int row, short column) {
        this.sheet = sheet;
        this.row = row;
        this.column = column;
        Row r = sheet.getRow(row);
        previous = (r != null) ? r.getCell(column) : null;
        record = (previous != null) ? previous : new Cell(3, row, column, 0, 0.0);
    }

    /** Installs a cell of the given type (2 gives a FormulaCell) at (row, column) of the sheet. */
    public void reposition(int type, int row, int column, int index) {
        record = (type == 2) ? new FormulaCell(row, column, index) : new Cell(type, row, column, index, 0.0);
        sheet.getRow(row).cells.put(column, record);
    }

    public void close() {
        if (previous != null) {
            sheet.getRow(row).cells.put(column, previous);
        } else {
            sheet.getRow(row).cells.remove(column);
        }
    }
}
