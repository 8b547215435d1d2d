package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.binary.biff.model.BookContext;

/**
 * Resolves number-format indexes to patterns.
 */
public class NameResolver {
    /** Built-in formats by index; null marks an index with no built-in pattern. */
    static final String[] BUILT_IN = {
        "General", "0", "0.00", "#,##0", "#,##0.00",
        "\"$\"#,##0_);(\"$\"#,##0)", "\"$\"#,##0_);[Red](\"$\"#,##0)",
        "\"$\"#,##0.00_);(\"$\"#,##0.00)", "\"$\"#,##0.00_);[Red](\"$\"#,##0.00)",
        "0%", "0.00%", "0.00E+00", "# ?/?", "# ??/??", "m/d/yy", "d-mmm-yy", "d-mmm", "mmm-yy",
        "h:mm AM/PM", "h:mm:ss AM/PM", "h:mm", "h:mm:ss", "m/d/yy h:mm",
        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        "#,##0_);(#,##0)", "#,##0_);[Red](#,##0)", "#,##0.00_);(#,##0.00)",
        "#,##0.00_);[Red](#,##0.00)",
        "_(* #,##0_);_(* (#,##0);_(* \"-\"_);_(@_)",
        "_(\"$\"* #,##0_);_(\"$\"* (#,##0);_(\"$\"* \"-\"_);_(@_)",
        "_(* #,##0.00_);_(* (#,##0.00);_(* \"-\"??_);_(@_)",
        "_(\"$\"* #,##0.00_);_(\"$\"* (#,##0.00);_(\"$\"* \"-\"??_);_(@_)",
        "mm:ss", "[h]:mm:ss", "mm:ss.0", "##0.0E+0", "@"
    };

    /** The book's custom format at index, else the built-in one, else "General". */
    public static String formatString(BookContext context, int index) {
        String fmt = context.formats.get(index);
        if (fmt == null && index >= 0 && index < BUILT_IN.length) {
            fmt = BUILT_IN[index];
        }
        return (fmt != null) ? fmt : "General";
    }
}
