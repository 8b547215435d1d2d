package app.office.core.sheet.view.chart.render;

import java.util.ArrayList;
import java.util.List;

/**
 * What a category (pie-like) chart draws: margins, legend, title and one entry per slice. It is
 * also the base of ChartModel.
 */
public class BarChartModel {
    public float marginLeft;
    public float marginRight;
    public boolean showLegend;
    public String title;
    public final List<ChartSeries> series = new ArrayList<>();
}
