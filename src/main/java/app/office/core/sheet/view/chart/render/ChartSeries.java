package app.office.core.sheet.view.chart.render;

/**
 * One entry of a chart's legend; color is ARGB. Entries compare by identity.
 */
public class ChartSeries {
    public int color;
}
