package app.office.core.sheet.text.rich;

import app.office.core.sheet.api.model.workbook.Book;

/**
 * A shared string made of formatted runs.
 */
public class RichTextValue {
    private final String[] runs;

    public RichTextValue(String... runs) {
        this.runs = runs;
    }

    /** The plain text: the runs joined. The book is not needed for that. */
    public String getString(Book book) {
        StringBuilder sb = new StringBuilder();
        for (String run : runs) {
            sb.append(run);
        }
        return sb.toString();
    }
}
