/*
 * Tags an axis chart as a bar chart and adds no state; ChartBuilder keeps the series and model.
 */
package app.office.core.sheet.view.chart.builder;

import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.render.ChartModel;

/**
 * A bar chart.
 */
public class BarChartBuilder extends ChartBuilder {
    public BarChartBuilder(SeriesCollection series, ChartModel model) {
        super(series, model);
    }
}
