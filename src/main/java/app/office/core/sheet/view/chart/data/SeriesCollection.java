/*
 * Keeps an axis chart's series in the order they were added. getSeries reads by zero-based
 * position and throws IndexOutOfBoundsException outside 0 to count() minus 1.
 */
package app.office.core.sheet.view.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of an axis chart, in order.
 */
public class SeriesCollection {
    private final List<SeriesValues> list = new ArrayList<>();

    public void add(SeriesValues series) {
        list.add(series);
    }

    public int count() {
        return list.size();
    }

    public SeriesValues getSeries(int index) {
        return list.get(index);
    }
}
