package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.api.model.workbook.Book;

/**
 * The book seen by the formula evaluator.
 */
public class BookRef {
    public final Book book;

    public BookRef(Book book) {
        this.book = book;
    }
}
