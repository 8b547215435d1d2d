package app.office.core.sheet.binary.biff.formula;

import app.office.core.sheet.api.model.workbook.Book;
import app.office.core.sheet.binary.biff.formula.eval.AreaResult;
import app.office.core.sheet.binary.biff.formula.eval.CellRangeResult;
import app.office.core.sheet.binary.biff.formula.ptg.AreaPtg;
import app.office.core.sheet.binary.biff.formula.ptg.AreaRefPtg;
import app.office.core.sheet.binary.biff.formula.ptg.Ptg;
import app.office.core.sheet.binary.biff.record.aggregates.FormulaCell;
import app.office.core.sheet.binary.biff.usermodel.BookRef;
import app.office.core.sheet.binary.biff.usermodel.CellLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Evaluates formula cells of one book. Only a formula that is a single area is evaluated.
 */
public class FormulaContext {
    public final BookRef book;
    public final EvalCache cache;
    public final Map<SheetKey, Integer> sheetIndexes = new HashMap<>();
    public EvalTracker tracker;

    /** Uses the given cache, or a new one that reports to listener. */
    public FormulaContext(BookRef book, EvalListener listener, EvalCache cache) {
        this.book = book;
        this.cache = (cache != null) ? cache : new EvalCache(listener);
    }

    /**
     * Evaluates the formula of the cell at loc, on the sheet at sheetIndex. A 3-D area resolves
     * its sheet through the extern-sheet table, a plain area uses sheetIndex. Any other formula
     * gives a bare CellRangeResult.
     */
    public CellRangeResult evaluateCell(CellLocation loc, int sheetIndex, int row, int column, EvalTracker tracker) {
        Ptg[] ptgs = ((FormulaCell) loc.cell).properties.parsedFormula.getPtgs();
        if (ptgs.length != 1 || !(ptgs[0] instanceof AreaRefPtg)) {
            return new CellRangeResult();
        }
        AreaRefPtg area = (AreaRefPtg) ptgs[0];
        Book b = book.book;
        int index = sheetIndex;
        if (area instanceof AreaPtg) {
            b.context.ensureLoaded(((AreaPtg) area).externalIndex);
            index = b.context.getSheetIndex(((AreaPtg) area).externalIndex);
        }
        return new AreaResult(b.getSheet(index), area.firstRow, area.lastRow, area.getFirstColumn(), area.getLastColumn());
    }
}
