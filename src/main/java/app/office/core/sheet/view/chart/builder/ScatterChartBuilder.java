/*
 * Tags an axis chart as a scatter chart and adds no state; ChartBuilder keeps the series and
 * model, and values stays null.
 */
package app.office.core.sheet.view.chart.builder;

import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.render.ChartModel;

/**
 * A scatter chart.
 */
public class ScatterChartBuilder extends ChartBuilder {
    public ScatterChartBuilder(SeriesCollection series, ChartModel model) {
        super(series, model);
    }
}
