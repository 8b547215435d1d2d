package app.office.core.sheet.api.model.style;

/**
 * A number format, named by its index: built-in below 164, custom from there.
 */
public class NumberFormat {
    public final int index;

    public NumberFormat(int index) {
        this.index = index;
    }
}
