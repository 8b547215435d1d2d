package app.office.core.sheet.api.model.cell;

import app.office.core.sheet.api.model.workbook.Book;

import java.util.HashMap;
import java.util.Map;

/**
 * The rows of one sheet, by row number, and the book that holds the sheet.
 */
public class Sheet {
    public Book book;
    public final Map<Integer, Row> rows = new HashMap<>();

    public Row getRow(int row) {
        return rows.get(row);
    }
}
