package app.common.util.chart.support;

import app.office.core.sheet.view.chart.builder.ChartBuilder;
import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.data.ValueSeries;
import app.office.core.sheet.view.chart.render.BarChartModel;
import app.office.core.sheet.view.chart.render.ChartModel;

/**
 * Checks that data and model fit before a chart is drawn.
 */
public class ChartSupport {
    /** An axis chart needs one model entry per series. */
    public static void prepareChart(SeriesCollection series, ChartModel model) {
        if (series == null || model == null || series.count() != model.seriesCount()) {
            throw new IllegalArgumentException("Series and model do not match");
        }
    }

    /** A category chart needs one model entry per value. */
    public static ChartBuilder buildCategoryChart(ValueSeries values, BarChartModel model) {
        if (values == null || model == null || values.values.size() != model.series.size()) {
            throw new IllegalArgumentException("Values and model do not match");
        }
        return new ChartBuilder(values, model);
    }
}
