package app.office.core.sheet.binary.biff.record.aggregates;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.binary.biff.formula.FormulaDefinition;
import app.office.core.sheet.binary.biff.record.CellProperties;

/**
 * A formula cell (type 2). formula and sharedGroup are set while the cell is a member of a shared
 * formula group, and null otherwise.
 */
public class FormulaCell extends Cell {
    public CellProperties properties = new CellProperties();
    public FormulaDefinition formula;
    public SharedFormulaGroup sharedGroup;

    public FormulaCell(int rowIndex, int columnIndex, int index) {
        super(2, rowIndex, columnIndex, index, 0.0);
    }
}
