package app.office.core.sheet.api.util.format;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Formats cell values with spreadsheet number-format patterns. Numbers support General and
 * DecimalFormat-style patterns with up to three sections (positive;negative;zero), rounding half
 * up; date, time and fraction patterns are shown as General.
 */
public class CellFormatter {
    public static CellFormatter formatter = new CellFormatter();

    /**
     * 0 General, 1 number pattern, 2 date, time or fraction pattern (shown as General), 10 text
     * ("@" in the first section).
     */
    public short getCategory(String fmt) {
        String first = sections(fmt).get(0);
        if (first.equalsIgnoreCase("General")) {
            return 0;
        }
        String plain = codes(first);
        if (plain.contains("@")) {
            return 10;
        }
        return (short) (plain.matches("(?i).*[dmyhs/].*") ? 2 : 1);
    }

    /** Applies the text section (the last one holding "@") to a text. */
    public String formatText(String fmt, String text) {
        String section = null;
        for (String s : sections(fmt)) {
            if (s.contains("@")) {
                section = s;
            }
        }
        return (section != null) ? render(section, text) : text;
    }

    /** Writes a section's literal text, with "@" replaced by text. */
    String render(String section, String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < section.length(); i++) {
            if (section.charAt(i) == '@') {
                out.append(text);
            } else {
                i = literal(section, i, out);
            }
        }
        return out.toString();
    }

    /**
     * Appends the literal that starts at section[i] (a quoted run, an escaped character, padding,
     * a fill or a bracketed colour or condition, or a plain character) and returns its last index.
     */
    static int literal(String section, int i, StringBuilder out) {
        char c = section.charAt(i);
        if (c == '"') {
            int end = section.indexOf('"', i + 1);
            out.append(section, i + 1, end);
            return end;
        } else if (c == '\\') {
            out.append(section.charAt(i + 1));
            return i + 1;
        } else if (c == '_') {
            out.append(' ');
            return i + 1;
        } else if (c == '*') {
            return i + 1;
        } else if (c == '[') {
            return section.indexOf(']', i);
        }
        out.append(c);
        return i;
    }

    /**
     * Formats a number. Category 1 picks the section by sign (a negative number in a second
     * section loses its sign) and formats it with DecimalFormat; other categories give General.
     */
    public String formatNumber(String fmt, double value, short category) {
        if (category != 1) {
            return general(value);
        }
        List<String> secs = sections(fmt);
        String section = secs.get(0);
        if (value < 0 && secs.size() > 1) {
            section = secs.get(1);
            value = -value;
        } else if (value == 0 && secs.size() > 2) {
            section = secs.get(2);
        }
        if (!codes(section).matches(".*[0#?].*")) {
            return render(section, "");
        }
        DecimalFormat df = new DecimalFormat(toPattern(section), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(value);
        return section.contains("E+") && !s.contains("E-") ? s.replace("E", "E+") : s;
    }

    /** General: integers as is, else up to 10 significant digits, scientific outside 1e-9..1e11. */
    String general(double v) {
        double a = Math.abs(v);
        if (v == Math.rint(v) && a < 1e11) {
            return Long.toString((long) v);
        }
        if (a >= 1e-9 && a < 1e11) {
            return new BigDecimal(v).round(new MathContext(10)).stripTrailingZeros().toPlainString();
        }
        String s = new DecimalFormat("0.#####E00", DecimalFormatSymbols.getInstance(Locale.US)).format(v);
        return s.contains("E-") ? s : s.replace("E", "E+");
    }

    /** Turns one spreadsheet section into a DecimalFormat pattern, literals quoted as runs. */
    String toPattern(String section) {
        StringBuilder p = new StringBuilder();
        StringBuilder lit = new StringBuilder();
        for (int i = 0; i < section.length(); i++) {
            char c = section.charAt(i);
            if ("0#?.,%E".indexOf(c) >= 0) {
                flush(p, lit);
                p.append(c == '?' ? '#' : c);
                if (c == 'E' && i + 1 < section.length() && section.charAt(i + 1) == '+') {
                    i++;
                }
            } else {
                i = literal(section, i, lit);
            }
        }
        flush(p, lit);
        return p.toString();
    }

    /** Appends pending literal text to the pattern as one quoted run. */
    static void flush(StringBuilder pattern, StringBuilder literal) {
        if (literal.length() > 0) {
            pattern.append('\'').append(literal.toString().replace("'", "''")).append('\'');
            literal.setLength(0);
        }
    }

    /** A section without its literal text, colours and conditions, padding and fill. */
    static String codes(String section) {
        return section.replaceAll("\"[^\"]*\"|\\\\.|\\[[^\\]]*\\]|_.|\\*.", "");
    }

    /** Splits a pattern at the semicolons outside quotes. */
    static List<String> sections(String fmt) {
        List<String> list = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < fmt.length(); i++) {
            char c = fmt.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == '\\') {
                i++;
            } else if (c == ';' && !quoted) {
                list.add(fmt.substring(start, i));
                start = i + 1;
            }
        }
        list.add(fmt.substring(start));
        return list;
    }
}
