package app.office.core.sheet.view.chart.builder;

import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.render.ChartModel;

/**
 * A line chart. mode is kept as given for the renderer.
 */
public class LineChartBuilder extends ChartBuilder {
    public final int mode;

    public LineChartBuilder(SeriesCollection series, ChartModel model, int mode) {
        super(series, model);
        this.mode = mode;
    }
}
