package app.office.core.sheet.view.chart.render;

/**
 * A legend entry of an axis chart, with its style index and whether its markers are shown.
 */
public class SeriesEntry extends ChartSeries {
    public int colorIndex;
    public boolean visible;
}
