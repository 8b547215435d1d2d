/*
 * Keys chart texts by their string, so two keys with equal names are equal and hash alike, and
 * they find the same map entry.
 */
package app.office.core.sheet.binary.biff.record.chart;

/**
 * A chart text, keyed by its string.
 */
public class SeriesKey {
    public final String name;

    public SeriesKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // A key built with a null name throws NullPointerException here and in hashCode.
        return o instanceof SeriesKey && name.equals(((SeriesKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
