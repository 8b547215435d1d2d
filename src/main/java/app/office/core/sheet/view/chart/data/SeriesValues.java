package app.office.core.sheet.view.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The (x, y) points of one series. startX and startY hold the x range: the least and the
 * greatest x added.
 */
public class SeriesValues {
    public final String name;
    public final List<Double> xs = new ArrayList<>();
    public final List<Double> ys = new ArrayList<>();
    public double startX;
    public double startY;

    public SeriesValues(String name) {
        this.name = name;
    }

    public void add(double x, double y) {
        startX = xs.isEmpty() ? x : Math.min(startX, x);
        startY = xs.isEmpty() ? x : Math.max(startY, x);
        xs.add(x);
        ys.add(y);
    }

    public int getPointCount() {
        return xs.size();
    }
}
