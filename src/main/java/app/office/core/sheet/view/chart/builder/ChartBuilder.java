package app.office.core.sheet.view.chart.builder;

import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.data.ValueSeries;
import app.office.core.sheet.view.chart.render.BarChartModel;

/**
 * A chart ready to draw: the model and either the series of an axis chart or the values of a
 * category chart (the other one is null). Drawing is left to the caller.
 */
public class ChartBuilder {
    public final SeriesCollection series;
    public final BarChartModel model;
    public final ValueSeries values;

    protected ChartBuilder(SeriesCollection series, BarChartModel model) {
        this.series = series;
        this.model = model;
        this.values = null;
    }

    /** A category (pie-like) chart. */
    public ChartBuilder(ValueSeries values, BarChartModel model) {
        this.series = null;
        this.model = model;
        this.values = values;
    }
}
