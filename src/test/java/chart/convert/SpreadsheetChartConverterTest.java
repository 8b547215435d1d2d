/*
 * Tests turn chart records into chart builders. Each test fills cells of a one-sheet Book, wraps
 * series formulas in a ChartData and runs SpreadsheetChartConverter.instance.convertChart through
 * convert. It then checks the builder type, category labels, series values and names, colours and
 * axis ranges. Formulas are built from reference tokens, so the tests cover areas, unions, single
 * cells and defined names. The book and its sheet are fields, fresh for each test, and setUp adds
 * the extern sheet entry before any conversion runs.
 */
package chart.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.workbook.Book;
import app.office.core.sheet.api.model.workbook.WorkbookContext;
import app.office.core.sheet.binary.biff.formula.FormulaDefinition;
import app.office.core.sheet.binary.biff.formula.ptg.AreaPtg;
import app.office.core.sheet.binary.biff.formula.ptg.CellRefToken;
import app.office.core.sheet.binary.biff.formula.ptg.ExternalRefPtg;
import app.office.core.sheet.binary.biff.formula.ptg.Ptg;
import app.office.core.sheet.binary.biff.formula.ptg.UnionPtg;
import app.office.core.sheet.binary.biff.record.chart.AxisValue;
import app.office.core.sheet.binary.biff.record.chart.SeriesFormatFlag;
import app.office.core.sheet.binary.biff.record.chart.SeriesKey;
import app.office.core.sheet.binary.biff.usermodel.ChartData;
import app.office.core.sheet.binary.biff.usermodel.ChartData.ChartSeriesData;
import app.office.core.sheet.binary.biff.usermodel.ChartType;
import app.office.core.sheet.binary.biff.usermodel.FormulaContextRef;
import app.office.core.sheet.text.rich.RichTextValue;
import app.office.core.sheet.view.chart.builder.BarChartBuilder;
import app.office.core.sheet.view.chart.builder.ChartBuilder;
import app.office.core.sheet.view.chart.builder.LineChartBuilder;
import app.office.core.sheet.view.chart.data.SeriesValues;
import app.office.core.sheet.view.chart.render.ChartModel;
import app.office.core.sheet.view.chart.render.SeriesEntry;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class SpreadsheetChartConverterTest {
    private final Book book = new Book();
    private final WorkbookContext sheet = book.addSheet();

    @Before
    public void setUp() {
        // Every reference below passes 0 as its first argument.
        book.context.externSheets.add(0);
    }

    /**
     * Type 0 stores a number. Type 1 stores an index into book.sharedStrings, as the label tests
     * show with index 0 becoming "Jan".
     */
    private void put(int type, int row, int col, int fmt, double v) {
        sheet.add(new Cell(type, row, col, fmt, v));
    }

    /** Numbers down one column from row 0; NaN leaves the cell out. */
    private void column(int col, double... vs) {
        for (int r = 0; r < vs.length; r++) {
            if (!Double.isNaN(vs[r])) {
                put(0, r, col, 0, vs[r]);
            }
        }
    }

    private static FormulaDefinition f(Ptg... p) {
        return new FormulaDefinition(p);
    }

    private static FormulaDefinition col(int c, int rows) {
        // An area over rows 0 to rows-1 of column c; e.g. col(1, 5) covers rows 0 to 4 of column
        // 1.
        return f(new AreaPtg(0, 0, c, rows - 1, c));
    }

    private ChartBuilder convert(ChartType type, List<AxisValue> axes, ChartSeriesData... series) {
        ChartData d = new ChartData();
        d.chartType = type;
        d.seriesList.addAll(Arrays.asList(series));
        d.axisValues.addAll(axes);
        // The three flags are read as the title, the first axis title and the subtitle, as the
        // assertions on m.title, m.axisTitles[0] and m.subtitle show.
        d.seriesMap.put(new SeriesKey("Title"), new SeriesFormatFlag(1));
        d.seriesMap.put(new SeriesKey("Axis"), new SeriesFormatFlag(2));
        d.seriesMap.put(new SeriesKey("Sub"), new SeriesFormatFlag(3));
        return SpreadsheetChartConverter.instance.convertChart(sheet, d);
    }

    private static List<Double> l(double... vs) {
        Double[] a = new Double[vs.length];
        for (int i = 0; i < vs.length; i++) {
            a[i] = vs[i];
        }
        return Arrays.asList(a);
    }

    @Test
    public void barChartTakesLabelsTitlesColoursAndRanges() {
        book.sharedStrings.add("Jan");
        // A rich value whose runs "Fe" and "b" join into the label "Feb".
        book.sharedStrings.add(new RichTextValue("Fe", "b"));
        book.context.formats.put(164, "#,##0.00 \"kg\"");
        put(1, 0, 0, 0, 0);
        put(1, 1, 0, 0, 1);
        put(0, 2, 0, 164, 1234.5);
        put(0, 3, 0, 10, 0.25);
        put(0, 4, 0, 49, 7);
        column(1, 3, -2, 5, 0, 1);
        // Only row 0 of column 2 is filled, so the second series reads 8, then four empty cells as
        // 0.
        put(0, 0, 2, 0, 8);
        ChartBuilder b = convert(ChartType.BAR, Arrays.asList(),
                new ChartSeriesData("S1", col(1, 5), col(0, 6)), new ChartSeriesData(null, col(2, 5), f()));

        assertTrue(b instanceof BarChartBuilder);
        ChartModel m = (ChartModel) b.model;
        // The category area spans six rows but only five hold cells, so the empty sixth shows its
        // 1-based position "6". Each number keeps its cell's format, e.g. 0.25 under index 10
        // becomes "25.00%".
        assertEquals(Arrays.asList("Jan", "Feb", "1,234.50 kg", "25.00%", "7", "6"),
                Arrays.asList(m.categories.values().toArray()));
        assertEquals("Title", m.title);
        assertEquals("Axis", m.axisTitles[0]);
        assertEquals("Sub", m.subtitle);
        SeriesValues s0 = b.series.getSeries(0);
        assertEquals(l(1, 2, 3, 4, 5), s0.xs);
        assertEquals(l(3, -2, 5, 0, 1), s0.ys);
        assertEquals("S1", s0.name);
        // A series with no name is named by its 1-based position.
        assertEquals("Series 2", b.series.getSeries(1).name);
        assertEquals(l(8, 0, 0, 0, 0), b.series.getSeries(1).ys);
        for (int i = 0; i < 2; i++) {
            assertEquals(book.getColor(32 + i), m.getSeries(i).color);
            // Colours come from palette entries 32 and 33, while the colour index counts down from
            // 5.
            assertEquals(5 - i, ((SeriesEntry) m.getSeries(i)).colorIndex);
        }
        // X runs half a category beyond each end of five categories (0.5 to 5.5), and y spans the
        // smallest and largest value over both series.
        assertArrayEquals(new double[] {0.5, 5.5, -2, 8},
                new double[] {m.getXMin(), m.getXMax(), m.getYMin(), m.getYMax()}, 0);
    }

    @Test
    public void pieChartChartsFirstSeriesWithLabelsAndOneColourPerCell() {
        book.sharedStrings.add("a");
        put(1, 0, 0, 0, 0);
        put(0, 1, 0, 0, 2);
        column(1, 1, 2, Double.NaN);
        // The third value cell is left empty, and so is the third category cell.
        ChartBuilder b = convert(ChartType.PIE, Arrays.asList(), new ChartSeriesData("P", col(1, 3), col(0, 3)));

        // The number 2 becomes the label "2", and the empty third cell shows its position "3".
        assertEquals(Arrays.asList("a", "2", "3"), b.values.labels);
        // The empty value cell charts as 0.
        assertEquals(l(1, 2, 0), b.values.values);
        assertEquals("Title", b.model.title);
        // A pie chart gets one model series per cell, not per chart series, coloured from palette
        // entry 24 on.
        assertEquals(3, b.model.series.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(book.getColor(24 + i), b.model.series.get(i).color);
        }
    }

    @Test
    public void scatterUsesOwnXUnlessNeighboursRepeatAndAxisEntriesOverride() {
        column(0, 2, 5, 3);
        column(1, 10, 20, 30);
        // The categories 1, 1, 2 repeat a neighbour, so the second series falls back to the
        // positions 1, 2, 3 as x.
        column(2, 1, 1, 2);
        column(3, 4, 5, 6);
        ChartBuilder b = convert(ChartType.SCATTER,
                Arrays.asList(new AxisValue(-1, 0, false, true), new AxisValue(0, 100, true, false)),
                new ChartSeriesData("own", col(1, 3), col(0, 3)), new ChartSeriesData("rep", col(3, 3), col(2, 3)));

        SeriesValues own = b.series.getSeries(0);
        assertEquals(l(2, 5, 3), own.xs);
        assertEquals(l(10, 20, 30), own.ys);
        SeriesValues rep = b.series.getSeries(1);
        assertEquals(l(1, 2, 3), rep.xs);
        assertEquals(l(4, 5, 6), rep.ys);
        ChartModel m = (ChartModel) b.model;
        // x: min from entry 0, max = greatest own x; y: computed min, max from entry 1
        assertArrayEquals(new double[] {-1, 5, 4, 100},
                new double[] {m.getXMin(), m.getXMax(), m.getYMin(), m.getYMax()}, 0);
        assertTrue(((SeriesEntry) m.getSeries(1)).visible);
    }

    @Test
    public void lineChartFromUnionAndCellUsesPaletteFromZero() {
        column(1, 4, 5, 6);
        ChartBuilder b = convert(ChartType.LINE, Arrays.asList(new AxisValue(1, 9, false, false)),
                new ChartSeriesData(null, f(new UnionPtg(), new CellRefToken(0, 0, 1), new CellRefToken(0, 2, 1)), f()),
                new ChartSeriesData("one", f(new CellRefToken(0, 1, 1)), f()));

        assertTrue(b instanceof LineChartBuilder);
        assertEquals(l(4, 6), b.series.getSeries(0).ys);
        assertEquals(l(5), b.series.getSeries(1).ys);
        ChartModel m = (ChartModel) b.model;
        // Line charts start at palette entry 0, unlike the bar chart's 32.
        assertEquals(book.getColor(0), m.getSeries(0).color);
        assertEquals(book.getColor(1), m.getSeries(1).color);
        // Two categories give x from 0.5 to 2.5, and y comes from the axis entry's 1 and 9.
        assertArrayEquals(new double[] {0.5, 2.5, 1, 9},
                new double[] {m.getXMin(), m.getXMax(), m.getYMin(), m.getYMax()}, 0);
    }

    @Test
    public void definedNameIsEvaluatedToItsValues() {
        // The top row is wider than the bottom one: the spare cell must be sought in row 0 itself.
        column(0, 1, 9);
        column(1, 2, 9);
        put(0, 0, 2, 0, 3);
        // A name over row 0, columns 0 to 2, which hold 1, 2 and 3.
        book.names.add(new FormulaContextRef(f(new AreaPtg(0, 0, 0, 0, 2))));
        // The name is reached through ExternalRefPtg(1), and book.names holds only this one entry.
        ChartSeriesData named = new ChartSeriesData("N", f(new ExternalRefPtg(1)), f());

        assertEquals(l(1, 2, 3), convert(ChartType.BAR, Arrays.asList(), named).series.getSeries(0).ys);
        // Evaluating the name leaves the cells as they were: (0, 2) still holds 3, and no cell
        // appears at column 3.
        assertEquals(3, sheet.getRow(0).getCell(2).getNumber(), 0);
        assertNull(sheet.getRow(0).getCell(3));

        // A text cell in the named range makes its values null: as values, that series is dropped
        // and the others still chart; as scatter x values, the points sit at 1, 2, 3.
        put(1, 0, 1, 0, 0);
        // "x" is shared string 0, the only string in this book, for the text cell just put at row
        // 0, column 1.
        book.sharedStrings.add("x");
        ChartBuilder line = convert(ChartType.LINE, Arrays.asList(), named, new ChartSeriesData("P", col(0, 2), f()));
        // Only P remains, in the builder and in the model alike.
        assertEquals(1, line.series.count());
        assertEquals(l(1, 9), line.series.getSeries(0).ys);
        assertEquals(1, ((ChartModel) line.model).seriesCount());
        SeriesValues scatter = convert(ChartType.SCATTER, Arrays.asList(),
                new ChartSeriesData("S", col(0, 2), f(new ExternalRefPtg(1)))).series.getSeries(0);
        assertEquals(l(1, 2), scatter.xs);
        assertEquals(l(1, 9), scatter.ys);
    }

    @Test
    public void categoryLabelsShowDatesTimesAndFractionsAsTheSheetDoes() {
        // The four custom formats take indices 164 to 167 in order.
        String[] custom = {"yyyy-mm-dd", "dddd, mmmm d", "m/d/yyyy", "# ?/8"};
        for (int k = 0; k < custom.length; k++) {
            book.context.formats.put(164 + k, custom[k]);
        }
        // {format index, value}: dates, 12- and 24-hour times, elapsed hours, day and month
        // names, the 1900 leap day, and fractions with a whole part, two digits and a fixed 8.
        double[][] cells = {{14, 45658}, {164, 45689.5}, {17, 45717}, {20, 0.75}, {18, 0.75},
            {22, 45658.75}, {46, 1.5}, {165, 45658}, {166, 60}, {166, 61}, {12, 1.25}, {13, 3.14159}, {167, 0.3}};
        for (int r = 0; r < cells.length; r++) {
            put(0, r, 0, (int) cells[r][0], cells[r][1]);
            // Column 1 holds the row number as the value, so each row stays one category.
            put(0, r, 1, 0, r);
        }
        ChartBuilder b = convert(ChartType.COLUMN, Arrays.asList(),
                new ChartSeriesData("D", col(1, cells.length), col(0, cells.length)));

        // Sample traces: 45689.5 under yyyy-mm-dd gives "2025-02-01", with the half day dropped.
        // 1.5 under index 46 gives "36:00:00", counting hours past a day. 0.3 under "# ?/8" gives
        // "2/8", since 0.3 × 8 = 2.4 rounds to 2 eighths.
        assertEquals(Arrays.asList("1/1/25", "2025-02-01", "Mar-25", "18:00", "6:00 PM", "1/1/25 18:00",
                "36:00:00", "Wednesday, January 1", "2/29/1900", "3/1/1900", "1 1/4", "3 14/99", "2/8"),
                Arrays.asList(((ChartModel) b.model).categories.values().toArray()));
    }
}
