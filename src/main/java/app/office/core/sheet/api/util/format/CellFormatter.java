package app.office.core.sheet.api.util.format;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats cell values with spreadsheet number-format patterns. Numbers support General and
 * DecimalFormat-style patterns with up to three sections (positive;negative;zero), rounding half
 * up; date and time patterns read the value as a serial date of the 1900 date system (with its
 * 29 February 1900) and use English names; fraction patterns show the nearest fraction.
 */
public class CellFormatter {
    public static CellFormatter formatter = new CellFormatter();

    /** One date or time code: AM/PM, A/P, elapsed [h] [m] [s], a run of y m d h s, or .0 to .000. */
    static final Pattern DATE_CODE = Pattern.compile("(?i)am/pm|a/p|\\[(h+|m+|s+)]|y+|m+|d+|h+|s+|\\.0{1,3}");

    /**
     * 0 General, 1 number pattern, 2 date, time or fraction pattern, 10 text ("@" in the first
     * section).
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
     * Formats a number. Categories 1 and 2 pick the section by sign (a negative number in a second
     * section loses its sign) and format it as a date or time, a fraction, or with DecimalFormat;
     * other categories give General.
     */
    public String formatNumber(String fmt, double value, short category) {
        if (category != 1 && category != 2) {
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
        String plain = codes(section);
        if (plain.matches("(?i).*[dmyhs].*")) {
            return formatDate(section, value);
        } else if (plain.contains("/")) {
            return formatFraction(section, value);
        } else if (!plain.matches(".*[0#?].*")) {
            return render(section, "");
        }
        DecimalFormat df = new DecimalFormat(toPattern(section), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(value);
        return section.contains("E+") && !s.contains("E-") ? s.replace("E", "E+") : s;
    }

    /**
     * Formats a serial date: the whole part counts days from 1 = 1 January 1900 (60 is 29 February
     * 1900), the fraction is the time of day, rounded to the shown fraction of a second. A month
     * code m or mm right after an hour or right before seconds gives minutes.
     */
    String formatDate(String section, double value) {
        List<String> tokens = new ArrayList<>(); // codes as written; literal text starts with '
        StringBuilder lit = new StringBuilder();
        Matcher m = DATE_CODE.matcher(section);
        int decimals = 0;
        boolean twelve = false;
        for (int i = 0; i < section.length(); i++) {
            if (m.region(i, section.length()).lookingAt()) {
                tokens.add("'" + lit);
                lit.setLength(0);
                tokens.add(m.group());
                decimals = m.group().startsWith(".") ? Math.max(decimals, m.group().length() - 1) : decimals;
                twelve |= m.group().contains("/");
                i = m.end() - 1;
            } else {
                i = literal(section, i, lit);
            }
        }
        tokens.add("'" + lit);
        long scale = (long) Math.pow(10, decimals);
        long t = Math.round(value * 86400 * scale);
        long days = Math.floorDiv(t, 86400 * scale);
        long units = t - days * 86400 * scale;
        long secs = units / scale;
        long elapsed = Math.floorDiv(t, scale);
        LocalDate date = LocalDate.of(1899, 12, days < 60 ? 31 : 30).plusDays(days);
        int month = (days == 60) ? 2 : date.getMonthValue();
        int day = (days == 60) ? 29 : date.getDayOfMonth();
        DateFormatSymbols names = DateFormatSymbols.getInstance(Locale.US);
        StringBuilder out = new StringBuilder();
        String prev = "";
        for (int k = 0; k < tokens.size(); k++) {
            String tok = tokens.get(k);
            String code = tok.toLowerCase(Locale.US);
            int n = tok.length();
            if (tok.startsWith("'")) {
                out.append(tok, 1, n);
                continue;
            }
            String next = (k + 2 < tokens.size()) ? tokens.get(k + 2).toLowerCase(Locale.US) : "";
            if (code.contains("/")) {
                out.append(secs < 43200 ? tok.substring(0, tok.indexOf('/')) : tok.substring(tok.indexOf('/') + 1));
            } else if (code.startsWith("[")) {
                long v = code.contains("h") ? elapsed / 3600 : code.contains("m") ? elapsed / 60 : elapsed;
                out.append(String.format(Locale.US, "%0" + (n - 2) + "d", v));
            } else if (code.startsWith(".")) {
                out.append('.').append(String.format(Locale.US, "%0" + decimals + "d", units % scale), 0, n - 1);
            } else if (code.startsWith("y")) {
                out.append(n <= 2 ? pad(date.getYear() % 100, 2) : date.getYear());
            } else if (code.startsWith("m") && n <= 2 && (prev.matches("\\[?h.*") || next.matches("\\[?s.*"))) {
                out.append(pad(secs / 60 % 60, n));
            } else if (code.startsWith("m")) {
                String name = names.getMonths()[month - 1];
                out.append(n <= 2 ? pad(month, n) : n == 3 ? name.substring(0, 3) : n == 4 ? name : name.substring(0, 1));
            } else if (code.startsWith("d")) {
                String name = names.getWeekdays()[(int) Math.floorMod(days + 6, 7) + 1];
                out.append(n <= 2 ? pad(day, n) : n == 3 ? name.substring(0, 3) : name);
            } else if (code.startsWith("h")) {
                long hour = secs / 3600;
                out.append(pad(twelve ? (hour + 11) % 12 + 1 : hour, n));
            } else {
                out.append(pad(secs % 60, n));
            }
            prev = code;
        }
        return out.toString();
    }

    /** A number with at least two digits when its code has two letters. */
    static String pad(long v, int letters) {
        return String.format(Locale.US, (letters > 1) ? "%02d" : "%d", v);
    }

    /**
     * Formats a fraction: with a whole part ("# ?/?") the whole number and the nearest fraction
     * of the rest, each left out when 0; without one ("?/?") the whole value as a fraction. The
     * denominator is the fixed one ("# ?/8") or has at most as many digits as the code after "/".
     */
    String formatFraction(String section, double value) {
        String plain = codes(section);
        int slash = plain.indexOf('/');
        boolean whole = plain.substring(0, slash).trim().contains(" ");
        String den = plain.substring(slash + 1).replaceAll("[^#0-9?].*", "");
        double v = Math.abs(value);
        long w = whole ? (long) Math.floor(v) : 0;
        double rest = v - w;
        boolean fixed = den.matches("[1-9][0-9]*");
        long best = fixed ? Long.parseLong(den) : 1;
        for (long d = 2; !fixed && d < Math.pow(10, den.length()); d++) {
            if (Math.abs(rest - Math.round(rest * d) / (double) d) < Math.abs(rest - Math.round(rest * best) / (double) best)) {
                best = d;
            }
        }
        long num = Math.round(rest * best);
        if (whole && num == best) {
            w++;
            num = 0;
        }
        String text = (whole && w != 0) ? Long.toString(w) : "";
        if (!whole || num != 0) {
            text += (text.isEmpty() ? "" : " ") + num + "/" + best;
        }
        text = (value < 0 ? "-" : "") + (text.isEmpty() ? "0" : text);
        StringBuilder out = new StringBuilder();
        boolean done = false;
        for (int i = 0; i < section.length(); i++) {
            if (!done && "#0?".indexOf(section.charAt(i)) >= 0) {
                out.append(text);
                done = true;
                while (i + 1 < section.length() && section.substring(i + 1).matches("[#0-9?/].*| [#0?].*")) {
                    i++;
                }
            } else {
                i = literal(section, i, out);
            }
        }
        return out.toString();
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
