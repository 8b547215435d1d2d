package app.office.core.sheet.binary.biff.record.aggregates;

import app.office.core.sheet.binary.biff.formula.FormulaDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared formulas of a sheet, each with the cells that use it. pending is an array view of
 * the members, rebuilt lazily; null means it must be rebuilt after a change.
 */
public class SharedFormulaGroup {
    public final Map<FormulaDefinition, Members> members = new HashMap<>();
    public Members[] pending;

    public static class Members {
        public int count;
        public FormulaCell[] cells;

        public Members(FormulaCell... cells) {
            this.cells = cells;
            this.count = cells.length;
        }
    }
}
