package app.office.core.sheet.view.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The labelled values of a category (pie-like) chart.
 */
public class ValueSeries {
    public final String name;
    public final List<String> labels = new ArrayList<>();
    public final List<Double> values = new ArrayList<>();

    public ValueSeries(String name) {
        this.name = name;
    }

    /** Adds a value labelled with its one-based position. */
    public void add(double value) {
        addWithLabel(String.valueOf(values.size() + 1), value);
    }

    public void addWithLabel(String label, double value) {
        labels.add(label);
        values.add(value);
    }
}
