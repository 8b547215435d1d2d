package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.workbook.CellCursor;
import app.office.core.sheet.binary.biff.formula.SheetKey;

/**
 * The cell under a cursor and its sheet, as the evaluator takes them.
 */
public class CellLocation {
    public final SheetKey sheet;
    public final Cell cell;

    public CellLocation(CellCursor cursor) {
        this.cell = cursor.record;
        this.sheet = new SheetRef(cursor.sheet);
    }
}
