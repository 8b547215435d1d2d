package app.office.core.sheet.api.model.cell;

import java.util.HashMap;
import java.util.Map;

/**
 * The cells of one row, by column.
 */
public class Row {
    public final Map<Integer, Cell> cells = new HashMap<>();

    public Cell getCell(int column) {
        return cells.get(column);
    }
}
