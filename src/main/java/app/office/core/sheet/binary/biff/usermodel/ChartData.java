package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.binary.biff.formula.FormulaDefinition;
import app.office.core.sheet.binary.biff.record.SeriesData;
import app.office.core.sheet.binary.biff.record.chart.AxisInfo;
import app.office.core.sheet.binary.biff.record.chart.AxisValue;
import app.office.core.sheet.binary.biff.record.chart.SeriesKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A chart as parsed from the workbook: its type, series, texts (seriesMap) and axis ranges.
 */
public class ChartData {
    public final Map<SeriesKey, SeriesData> seriesMap = new LinkedHashMap<>();
    public AxisInfo axis;
    public ChartType chartType;
    public final List<ChartSeriesData> seriesList = new ArrayList<>();
    public final List<AxisValue> axisValues = new ArrayList<>();

    /** A snapshot of the series, unaffected by later changes to seriesList. */
    public ChartSeriesData[] getSeries() {
        return seriesList.toArray(new ChartSeriesData[0]);
    }

    /** One series: its name (or null) and the formulas of its values and categories. */
    public static class ChartSeriesData {
        public FormulaDefinition valuesRef;
        public FormulaDefinition categoriesRef;
        private final String name;

        public ChartSeriesData(String name, FormulaDefinition valuesRef, FormulaDefinition categoriesRef) {
            this.name = name;
            this.valuesRef = valuesRef;
            this.categoriesRef = categoriesRef;
        }

        public String getName() {
            return name;
        }
    }
}
