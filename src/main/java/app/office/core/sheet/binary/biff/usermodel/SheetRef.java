package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.api.model.workbook.WorkbookContext;
import app.office.core.sheet.binary.biff.formula.SheetKey;

/**
 * A sheet as an evaluator key; equal when it names the same sheet object.
 */
public class SheetRef implements SheetKey {
    public final WorkbookContext sheet;

    public SheetRef(WorkbookContext sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SheetRef && ((SheetRef) o).sheet == sheet;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(sheet);
    }
}
