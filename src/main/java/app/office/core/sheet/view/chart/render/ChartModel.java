/*
 * Extends the category-chart model with what an axis chart needs: size, font size, bar gap,
 * subtitle, two axis titles, numbered category labels and axis bounds. The categories sit in a
 * TreeMap, so they iterate in ascending number order, and setting a number again replaces its
 * label. seriesCount and getSeries read the inherited series list.
 */
package app.office.core.sheet.view.chart.render;

import java.util.Map;
import java.util.TreeMap;

/**
 * What an axis chart draws: sizes, texts, category labels (by one-based number), one entry per
 * series and the axis ranges.
 */
public class ChartModel extends BarChartModel {
    public float width;
    public float height;
    public float fontSize;
    public int barGap;
    public String subtitle;
    /**
     * Two slots, each null until set.
     */
    public final String[] axisTitles = new String[2];
    public final Map<Integer, String> categories = new TreeMap<>();
    /**
     * The bounds are 0.0 until set, and the setters do not check that a minimum stays at or below
     * its maximum.
     */
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;

    public void setCategory(int number, String label) {
        categories.put(number, label);
    }

    public int seriesCount() {
        return series.size();
    }

    public ChartSeries getSeries(int index) {
        return series.get(index);
    }

    public void setXMin(double v) {
        xMin = v;
    }

    public void setXMax(double v) {
        xMax = v;
    }

    public void setYMin(double v) {
        yMin = v;
    }

    public void setYMax(double v) {
        yMax = v;
    }

    public double getXMin() {
        return xMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMin() {
        return yMin;
    }

    public double getYMax() {
        return yMax;
    }
}
