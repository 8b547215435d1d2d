package app.office.core.sheet.api.model.style;

/**
 * A cell's style. load() resolves its number format from the format index.
 */
public class CellFormula {
    public final int formatIndex;
    public NumberFormat format;

    public CellFormula(int formatIndex) {
        this.formatIndex = formatIndex;
    }

    public void load() {
        if (format == null) {
            format = new NumberFormat(formatIndex);
        }
    }
}
