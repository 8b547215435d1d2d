/*
 * Turns the chart description stored in a binary workbook into a chart builder for rendering. It
 * can produce a bar, scatter or line builder, or a single-series category chart built through
 * ChartSupport. convertChart stores the workbook context and series map in fields, resets the
 * running y minimum and maximum, and dispatches on getChartType. buildChart then creates the model
 * with colours, category labels and titles. buildSeries reads the values through getValues and
 * widens the minimum and maximum. configureAxes turns those bounds and the chart's axis values
 * into ranges. The other methods depend on the fields set by convertChart, which clears workbook
 * and seriesMap again before it returns.
 */
package chart.convert;

import app.common.util.chart.support.ChartSupport;
import app.office.core.sheet.api.model.cell.Cell;
import app.office.core.sheet.api.model.cell.Row;
import app.office.core.sheet.api.model.cell.Sheet;
import app.office.core.sheet.api.model.style.CellFormula;
import app.office.core.sheet.api.model.workbook.Book;
import app.office.core.sheet.api.model.workbook.CellCursor;
import app.office.core.sheet.api.model.workbook.ExtendedRow;
import app.office.core.sheet.api.model.workbook.WorkbookContext;
import app.office.core.sheet.api.util.format.CellFormatter;
import app.office.core.sheet.binary.biff.formula.EvalCache;
import app.office.core.sheet.binary.biff.formula.EvalListener;
import app.office.core.sheet.binary.biff.formula.EvalTracker;
import app.office.core.sheet.binary.biff.formula.FormulaContext;
import app.office.core.sheet.binary.biff.formula.FormulaEncoder;
import app.office.core.sheet.binary.biff.formula.SheetKey;
import app.office.core.sheet.binary.biff.formula.eval.AreaResult;
import app.office.core.sheet.binary.biff.formula.eval.CellRangeResult;
import app.office.core.sheet.binary.biff.formula.eval.NumberValue;
import app.office.core.sheet.binary.biff.formula.ptg.AreaPtg;
import app.office.core.sheet.binary.biff.formula.ptg.AreaRefPtg;
import app.office.core.sheet.binary.biff.formula.ptg.CellRefToken;
import app.office.core.sheet.binary.biff.formula.ptg.ExternalRefPtg;
import app.office.core.sheet.binary.biff.formula.ptg.Ptg;
import app.office.core.sheet.binary.biff.formula.ptg.UnionPtg;
import app.office.core.sheet.binary.biff.model.BookContext;
import app.office.core.sheet.binary.biff.record.CellProperties;
import app.office.core.sheet.binary.biff.record.SeriesData;
import app.office.core.sheet.binary.biff.record.aggregates.FormulaCell;
import app.office.core.sheet.binary.biff.record.aggregates.SharedFormulaGroup;
import app.office.core.sheet.binary.biff.record.chart.AxisInfo;
import app.office.core.sheet.binary.biff.record.chart.AxisValue;
import app.office.core.sheet.binary.biff.record.chart.SeriesFormatFlag;
import app.office.core.sheet.binary.biff.record.chart.SeriesKey;
import app.office.core.sheet.binary.biff.usermodel.BookRef;
import app.office.core.sheet.binary.biff.usermodel.CellLocation;
import app.office.core.sheet.binary.biff.usermodel.ChartData;
import app.office.core.sheet.binary.biff.usermodel.FormulaContextRef;
import app.office.core.sheet.binary.biff.usermodel.Limits;
import app.office.core.sheet.binary.biff.usermodel.NameResolver;
import app.office.core.sheet.binary.biff.usermodel.SheetRef;
import app.office.core.sheet.text.rich.RichTextValue;
import app.office.core.sheet.view.chart.builder.BarChartBuilder;
import app.office.core.sheet.view.chart.builder.ChartBuilder;
import app.office.core.sheet.view.chart.builder.LineChartBuilder;
import app.office.core.sheet.view.chart.builder.ScatterChartBuilder;
import app.office.core.sheet.view.chart.data.SeriesCollection;
import app.office.core.sheet.view.chart.data.SeriesValues;
import app.office.core.sheet.view.chart.data.ValueSeries;
import app.office.core.sheet.view.chart.render.BarChartModel;
import app.office.core.sheet.view.chart.render.ChartModel;
import app.office.core.sheet.view.chart.render.ChartSeries;
import app.office.core.sheet.view.chart.render.SeriesEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SpreadsheetChartConverter {
    /**
     * One shared instance; each convertChart call overwrites the fields below on it, and the
     * helper methods read those fields rather than parameters.
     */
    public static SpreadsheetChartConverter instance = new SpreadsheetChartConverter();

    /**
     * Set from the book's context at the start of convertChart and nulled at its end; getValues,
     * buildChart, getCellText and the category-chart path use it to load external sheets and map
     * external indexes to sheet indexes, so they only work inside a convertChart call.
     */
    public BookContext workbook;
    /**
     * Map taken from the chart data; entries whose value is a SeriesFormatFlag supply the title,
     * subtitle and first axis title by their role.
     */
    public Map<SeriesKey, SeriesData> seriesMap;

    /**
     * Running bounds of every y value read by buildSeries, across all series; configureAxes may
     * replace them with axis values and then uses them as the model's y range.
     */
    public double minValue;
    public double maxValue;

    /**
     * Returns null when the category path finds no usable area, or when the line path fails with
     * any exception; exceptions in the bar, category and scatter paths propagate.
     */
    public ChartBuilder convertChart(WorkbookContext sheet, final ChartData data) {
        ChartBuilder builder = null;
        workbook = ((Book) sheet.book).context;
        // Starting at the opposite extremes lets the first value read replace both bounds; if no
        // value is read they stay at these extremes.
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -Double.MAX_VALUE;
        this.seriesMap = data.seriesMap;

        // buildChart cycles through this array, so series 0 to 4 get 5, 4, 3, 1, 2 and series 5
        // wraps back to 5.
        int[] colorIndexes = {5, 4, 3, 1, 2};

        switch (getChartType(data)) {
            case 2: {
                // buildChart must run before buildSeries, because buildSeries removes model
                // entries by position using a snapshot of model.series; configureAxes must come
                // after, since it reads the bounds buildSeries gathers.
                ChartModel model = buildChart(sheet, data, colorIndexes);
                SeriesCollection series = this.buildSeries(sheet, data, model, (short) 2);
                this.configureAxes(model, series, data);
                model.barGap = 10;
                ChartSupport.prepareChart(series, model);
                builder = new BarChartBuilder(series, model);
                break;
            }

            case 3: {
                // This path builds its own model with one colour per data point of the first
                // series rather than one per series, and ignores every later series.
                BarChartModel model2 = new BarChartModel();
                model2.marginLeft = 15.0F;
                model2.marginRight = 15.0F;
                model2.showLegend = true;
                AxisInfo axis = data.axis;
                if (axis != null) {
                    sheet.book.getColor(axis.index);
                }

                ChartData.ChartSeriesData[] series2 = data.getSeries();

                if (series2.length > 0) {
                    ChartData.ChartSeriesData ch = series2[0];
                    Ptg[] values = ch.valuesRef.getTokens();
                    if (values.length > 0 && values[0] instanceof AreaPtg) {
                        AreaRefPtg ref = (AreaPtg) values[0];

                        // Example: a values area in one column over rows 4 to 7 adds four entries
                        // with palette colours 24 to 27; an area spanning several rows and columns
                        // adds none.
                        if (ref.getFirstColumn() == ref.getLastColumn()) {
                            for (int i = ref.firstRow; i <= ref.lastRow; i++) {
                                ChartSeries entry = new ChartSeries();
                                entry.color = sheet.book.getColor(i - ref.firstRow + 24);
                                model2.series.add(entry);
                            }
                        } else if (ref.firstRow == ref.lastRow) {
                            for (int i = ref.getFirstColumn(); i <= ref.getLastColumn(); i++) {
                                ChartSeries entry = new ChartSeries();
                                entry.color = sheet.book.getColor(i - ref.getFirstColumn() + 24);
                                model2.series.add(entry);
                            }
                        }
                    }
                }

                // When several keys have role 1, the last one met in map iteration order becomes
                // the title.
                for (SeriesKey entry : this.seriesMap.keySet()) {
                    SeriesData entryValue = this.seriesMap.get(entry);
                    if (entryValue instanceof SeriesFormatFlag && ((SeriesFormatFlag) entryValue).role == 1) {
                        model2.title = entry.name;
                    }
                }

                ValueSeries s;
                ChartData.ChartSeriesData[] series3 = data.getSeries();
                if (series3.length > 0) {
                    ChartData.ChartSeriesData ser3 = series3[0];
                    String serName = ser3.getName();
                    // An unnamed series gets an empty name rather than a generated one.
                    s = (serName != null) ? new ValueSeries(serName) : new ValueSeries("");

                    Ptg[] catts = ser3.categoriesRef.getTokens();
                    Ptg[] vptgs = ser3.valuesRef.getTokens();

                    if (vptgs.length > 0 && vptgs[0] instanceof AreaPtg) {
                        AreaPtg aref = (AreaPtg) vptgs[0];

                        // The external index must be loaded before it can be mapped to a sheet
                        // index; the sheet itself is then fetched from the book.
                        this.workbook.ensureLoaded(aref.externalIndex);
                        int shidx = this.workbook.getSheetIndex(aref.externalIndex);
                        Sheet sht = sheet.book.getSheet(shidx);

                        if (catts.length > 0 && catts[0] instanceof AreaPtg) {
                            AreaPtg cref = (AreaPtg) catts[0];

                            if (aref.getFirstColumn() == aref.getLastColumn()) {
                                for (int i = aref.firstRow; i <= aref.lastRow; i++) {
                                    // The label offset is the point's zero-based position in the
                                    // values area. For example, values starting at row 8 read the
                                    // label at offset 2 for row 10.
                                    String catVal = this.getCategoryLabel(sht, cref, i - aref.firstRow);
                                    Row row = sht.getRow(i);
                                    // A missing row gives 0.0, as does any empty or non-numeric
                                    // cell through toNumber.
                                    double val = (row != null) ? this.toNumber(row.getCell(aref.getFirstColumn())) : 0.0;
                                    s.addWithLabel(catVal, val);
                                }
                            } else if (aref.firstRow == aref.lastRow) {
                                Row row2 = sht.getRow(aref.firstRow);

                                for (int i = aref.getFirstColumn(); i <= aref.getLastColumn(); i++) {
                                    String catVal = this.getCategoryLabel(sht, cref, i - aref.getFirstColumn());
                                    double val = (row2 != null) ? this.toNumber(row2.getCell(i)) : 0.0;
                                    s.addWithLabel(catVal, val);
                                }
                            }
                        } else if (aref.getFirstColumn() == aref.getLastColumn()) {
                            for (int i = aref.firstRow; i <= aref.lastRow; i++) {
                                Row row = sht.getRow(i);
                                double val = (row != null) ? this.toNumber(row.getCell(aref.getFirstColumn())) : 0.0;

                                s.add(val);
                            }
                        } else if (aref.firstRow == aref.lastRow) {
                            Row row2 = sht.getRow(aref.firstRow);

                            for (int i = aref.getFirstColumn(); i <= aref.getLastColumn(); i++) {
                                double val = (row2 != null) ? this.toNumber(row2.getCell(i)) : 0.0;
                                s.add(val);
                            }
                        }
                    } else {
                        // With no series, or first-series values that are not a plain area, s
                        // stays null and the builder returned is null.
                        s = null;
                    }
                } else {
                    s = null;
                }

                if (s != null) {
                    builder = ChartSupport.buildCategoryChart(s, model2);
                } else {
                    builder = null;
                }

                break;
            }

            case 4: {
                // Scatter follows the same order as the bar path, but asks buildSeries to pair
                // category values with values as x and y.
                ChartModel model3 = this.buildChart(sheet, data, colorIndexes);
                SeriesCollection series3 = this.buildSeries(sheet, data, model3, (short) 4);
                this.configureAxes(model3, series3, data);

                // Every series entry is made visible before preparation.
                for (int j = 0; j < model3.seriesCount(); j++) {
                    ((SeriesEntry) model3.getSeries(j)).visible = true;
                }

                ChartSupport.prepareChart(series3, model3);
                builder = new ScatterChartBuilder(series3, model3);
                break;
            }

            // Types 0, 1 and 10 all end up here as a line chart; only this path turns an exception
            // into a null builder.
            default:
                try {
                    // Passing null colour indexes makes buildChart assign palette colours only.
                    ChartModel model = buildChart(sheet, data, null);
                    SeriesCollection series = this.buildSeries(sheet, data, model, (short) 1);
                    this.configureAxes(model, series, data);
                    ChartSupport.prepareChart(series, model);
                    builder = new LineChartBuilder(series, model, 1);
                } catch (Exception e) {
                    builder = null;
                }
                break;
        }

        // The fields are cleared only on a normal return; an exception from the bar, category or
        // scatter paths leaves them set.
        this.workbook = null;
        this.seriesMap = null;
        return builder;
    }

    /**
     * Label for the i-th point of a one-row or one-column category area: the cell's display text,
     * or the 1-based position (i = 2 gives "3") when the row or cell is absent. An area that is
     * neither one column nor one row gives an empty string.
     */
    public final String getCategoryLabel(Sheet sht, AreaPtg atptg, int i) {
        String lbl = "";
        Cell cell;

        if (atptg.getFirstColumn() == atptg.getLastColumn()) {
            Row row = sht.getRow(atptg.firstRow + i);

            if (row != null && (cell = row.getCell(atptg.getFirstColumn())) != null) {
                lbl = this.getCellText(sht, cell);
            } else {
                lbl = String.valueOf(i + 1);
            }
        } else if (atptg.firstRow == atptg.lastRow) {
            Row row = sht.getRow(atptg.firstRow);
            if (row != null && (cell = row.getCell(atptg.getFirstColumn() + i)) != null) {
                lbl = this.getCellText(sht, cell);
            } else {
                lbl = String.valueOf(i + 1);
            }
        }

        return lbl;
    }

    /**
     * Builds the chart model shell: fixed size, font and margins, one series entry per data series
     * with a palette colour, category labels from the first series, and titles from the series
     * map.
     */
    public final ChartModel buildChart(WorkbookContext sheet, ChartData data, int[] colorIndexes) {
        ChartModel model = new ChartModel();
        model.width = 16.0F;
        model.height = 16.0F;
        model.fontSize = 20.0F;
        model.marginLeft = 15.0F;
        model.marginRight = 15.0F;
        model.showLegend = true;

        short type = this.getChartType(data);
        int colorOffset;

        // Palette offset per chart type. For example, the third bar series (i = 2) gets palette
        // colour 34, and a line series gets colour 26.
        switch (type) {
            case 0:
            case 1:
                colorOffset = 24;
                break;

            case 2:
                colorOffset = 32;
                break;

            case 3:
                colorOffset = 24;
                break;

            case 4:
                colorOffset = 32;
                break;

            default:
                colorOffset = 0;
        }

        ChartData.ChartSeriesData[] seriesData = data.getSeries();

        // With colour indexes, each entry also gets colorIndex from the cycled array. Without
        // them, entries get only a palette colour.
        if (colorIndexes != null && colorIndexes.length > 0) {
            int colIdx = 0;

            for (int i = 0; i < seriesData.length; ++i) {
                SeriesEntry ch = new SeriesEntry();
                ch.colorIndex = colorIndexes[colIdx];
                colIdx = (colIdx + 1) % colorIndexes.length;
                ch.color = sheet.book.getColor(i + colorOffset);
                model.series.add(ch);
            }
        } else {
            for (int i = 0; i < seriesData.length; ++i) {
                ChartSeries entry = new SeriesEntry();
                entry.color = sheet.book.getColor(i + colorOffset);
                model.series.add(entry);
            }
        }

        // Categories come from the first series only and are stored under 1-based indexes. The
        // single-row case is tested first, so a single-cell area is read as a row.
        if (seriesData.length > 0) {
            ChartData.ChartSeriesData ch = seriesData[0];
            Ptg[] categories = ch.categoriesRef.getTokens();
            if (categories.length > 0 && categories[0] instanceof AreaPtg) {
                AreaPtg ref = (AreaPtg) categories[0];
                this.workbook.ensureLoaded(ref.externalIndex);
                int shidx = this.workbook.getSheetIndex(ref.externalIndex);
                Sheet sht = sheet.book.getSheet(shidx);

                if (ref.firstRow == ref.lastRow) {
                    Row row = sht.getRow(ref.firstRow);
                    int index = 1;

                    for (int col = ref.getFirstColumn(); col <= ref.getLastColumn(); ++col) {
                        // The fallback label is the 1-based position within the area, so the third
                        // column of an empty row is labelled "3".
                        String label = row != null && row.getCell(col) != null ? this.getCellText(sht, row.getCell(col)) : String.valueOf(col - ref.getFirstColumn() + 1);
                        model.setCategory(index, label);
                        ++index;
                    }
                } else if (ref.getFirstColumn() == ref.getLastColumn()) {
                    int i2 = 1;

                    for (int i = ref.firstRow; i <= ref.lastRow; ++i) {
                        Row row = sht.getRow(i);
                        String ser = row != null && row.getCell(ref.getFirstColumn()) != null ? this.getCellText(sht, row.getCell(ref.getFirstColumn())) : String.valueOf(i - ref.firstRow + 1);

                        model.setCategory(i2, ser);
                        ++i2;
                    }
                }
            }
        }

        // Role 1 sets the title, 2 the first axis title and 3 the subtitle; other roles and
        // non-flag values are ignored, and a later key with the same role overwrites an earlier
        // one.
        for (SeriesKey key : this.seriesMap.keySet()) {
            SeriesData value = this.seriesMap.get(key);
            if (value instanceof SeriesFormatFlag) {
                switch (((SeriesFormatFlag) value).role) {
                    case 1:
                        model.title = key.name;
                        break;

                    case 2:
                        model.axisTitles[0] = key.name;
                        break;

                    case 3:
                        model.subtitle = key.name;
                }
            }
        }

        return model;
    }

    /**
     * Evaluates a defined formula by writing its tokens into a spare cell next to the used area,
     * evaluating that cell with a fresh formula context, and returning the result. Returns null
     * when every row from top to bottom already spans the full column range.
     */
    public final CellRangeResult evaluateReference(WorkbookContext sheet, FormulaContextRef ref) {
        CellCursor cursor = null;
        int i = sheet.top;

        // Find a free cell next to the used area to hold the temporary formula
        while (i <= sheet.bottom) {
            ExtendedRow row = (ExtendedRow) sheet.getRow(i);
            short col;
            // Example: a row whose used cells start at column 3 gives column 2; a row starting at
            // column 0 and ending at column 10 gives column 11.
            if (row.left > 0) {
                col = (short) (row.left - 1);
            } else if (row.right < Limits.MAX_COLUMN) {
                col = (short) (row.right + 1);
            } else {
                col = -1;
            }

            if (col >= 0) {
                cursor = new CellCursor(sheet, i, col);
                break;
            }

            ++i;
        }

        if (cursor != null) {
            Objects.requireNonNull(ref.formula);
            Ptg[] ptgs = ref.formula.tokens.getPtgs();
            // Repositions the cursor's record at the same row, column and index with kind 2; the
            // cast on the next line relies on the record then being a FormulaCell.
            cursor.reposition(2, cursor.record.getRow(), cursor.record.getColumn(), cursor.record.getIndex());
            FormulaCell cell = (FormulaCell) cursor.record;
            cell.properties.kind = 2;
            cell.properties.value = 0.0;
            if (cell.getIndex() == 0) {
                cell.properties.width = 15;
            }

            // If the cell belonged to a shared formula group, the whole member set is taken out of
            // the group. Each member gets its own encoded copy of its tokens and has its shared
            // flag cleared, so overwriting this cell's formula leaves the other cells' formulas
            // unchanged. A member without a formula link throws.
            if (cell.formula != null) {
                SharedFormulaGroup share = cell.sharedGroup;
                SharedFormulaGroup.Members member = share.members.remove(cell.formula);

                if (member == null) {
                    throw new IllegalStateException("Failed to find formulas for shared formula");
                }

                share.pending = null;

                for (int index = 0; index < member.count; ++index) {
                    FormulaCell mcell = member.cells[index];
                    if (mcell.formula == null) {
                        throw new IllegalStateException("Formula not linked to shared formula");
                    }

                    Ptg[] tokens = mcell.formula.getTokens(mcell.properties);
                    Objects.requireNonNull(mcell.properties);
                    mcell.properties.parsedFormula = FormulaEncoder.encode(tokens);
                    mcell.properties.kind = CellProperties.Flags.merge(mcell.properties.kind, false);
                    mcell.formula = null;
                }
            }

            Objects.requireNonNull(cell.properties);
            // The reference's tokens become this cell's own parsed formula, replacing whatever the
            // cell held.
            cell.properties.parsedFormula = FormulaEncoder.encode(ptgs);

            Book book = (Book) sheet.book;
            BookRef bookRef;
            if (book == null) {
                bookRef = null;
            } else {
                bookRef = new BookRef(book);
            }
            // A new context is built per call; bookRef is null only when the sheet has no book.
            FormulaContext context = new FormulaContext(bookRef, null, null);
            CellLocation loc = new CellLocation(cursor);

            // Drop all cached results before evaluating
            EvalCache cache = context.cache;
            EvalListener listener = cache.listener;
            if (listener != null) {
                listener.onClearAll();
            }
            cache.plainCells.entries.clear();
            cache.formulaCells.entries.clear();
            context.sheetIndexes.clear();

            SheetKey key = loc.sheet;
            // The map was cleared just above, so this lookup always misses and the index is always
            // recomputed; a null book therefore always fails at the null check below.
            Integer sheetIndex = context.sheetIndexes.get(key);
            if (sheetIndex == null) {
                Objects.requireNonNull(bookRef);
                WorkbookContext owner = ((SheetRef) key).sheet;
                // A negative position means the sheet's owner is not in this book, which is
                // reported as an error.
                int position = bookRef.book.indexOf(owner);
                if (position < 0) {
                    throw new RuntimeException("Specified sheet from a different book");
                }
                sheetIndex = position;
                context.sheetIndexes.put(key, sheetIndex);
            }
            if (context.tracker == null) {
                context.tracker = new EvalTracker(context.cache);
            }
            Cell target = loc.cell;
            // The cursor is closed only after evaluation has produced the result.
            CellRangeResult result = context.evaluateCell(loc, sheetIndex, target.rowIndex, target.columnIndex, context.tracker);
            cursor.close();
            return result;
        } else {
            return null;
        }
    }

    /**
     * Only cells of type 0 yield their number; a null cell or any other type, such as a string,
     * counts as 0.0.
     */
    public final double toNumber(final Cell c) {
        if (c == null) {
            return 0.0;
        }
        return c.type == 0 ? c.getNumber() : 0.0;
    }

    /**
     * Passes ordinals 0 to 4 through unchanged and maps any other ordinal to 10, so the result
     * depends on the declaration order of the chart type enum. Type 10 is drawn as a line chart
     * and gets colour offset 0 in buildChart.
     */
    public short getChartType(ChartData data) {
        short type;
        switch (data.chartType.ordinal()) {
            case 0:
                type = 0;
                break;

            case 1:
                type = 1;
                break;

            case 2:
                type = 2;
                break;

            case 3:
                type = 3;
                break;

            case 4:
                type = 4;
                break;

            default:
                type = 10;
        }

        return type;
    }

    /**
     * Reads numbers for one reference. An empty token array gives null, a failed defined-name
     * evaluation gives null, and any reference shape not handled below gives an empty list.
     */
    public final List<Double> getValues(WorkbookContext sheet, Ptg[] tokens) {
        List<Double> values;
        if (tokens.length <= 0) {
            values = null;
        } else {
            values = new ArrayList<Double>();
            if (tokens[0] instanceof AreaPtg) {
                AreaPtg aref = (AreaPtg) tokens[0];
                this.workbook.ensureLoaded(aref.externalIndex);
                int shidx = this.workbook.getSheetIndex(aref.externalIndex);
                Sheet sht = sheet.book.getSheet(shidx);

                // A single-row area is read left to right; a single cell therefore yields one
                // value. An area spanning several rows and columns adds nothing.
                if (aref.firstRow == aref.lastRow) {
                    Row row = sht.getRow(aref.firstRow);
                    int s = aref.getFirstColumn();
                    while (s <= aref.getLastColumn()) {
                        double value = row != null ? this.toNumber(row.getCell(s)) : 0.0;
                        values.add(value);
                        ++s;
                    }

                } else if (aref.getFirstColumn() == aref.getLastColumn()) {
                    int i2 = aref.firstRow;
                    while (i2 <= aref.lastRow) {
                        Row row = sht.getRow(i2);
                        double value = row != null ? this.toNumber(row.getCell(aref.getFirstColumn())) : 0.0;
                        values.add(value);
                        ++i2;
                    }
                }
            } else if (tokens[0] instanceof UnionPtg) {
                int i = 0;

                while (i < tokens.length) {
                    if (tokens[i] instanceof CellRefToken) {
                        CellRefToken ref = (CellRefToken) tokens[i];
                        this.workbook.ensureLoaded(ref.externalIndex);
                        int shidx = this.workbook.getSheetIndex(ref.externalIndex);
                        Row row = sheet.book.getSheet(shidx).getRow(ref.row);
                        double value = row != null ? this.toNumber(row.getCell(ref.getColumn())) : 0.0;
                        values.add(value);
                    }

                    ++i;
                }
            } else if (tokens[0] instanceof ExternalRefPtg) {
                try {
                    ExternalRefPtg eref = (ExternalRefPtg) tokens[0];
                    // The token's index is 1-based, so index 3 selects formula reference 2. A
                    // result cell that is not a NumberValue throws, which is caught below and
                    // yields null.
                    CellRangeResult result = this.evaluateReference(sheet, ((Book) sheet.book).getFormulaRef(eref.index - 1));
                    if (result instanceof AreaResult) {
                        AreaResult ar = (AreaResult) result;
                        if (ar.getFirstRow() == ar.getLastRow()) {
                            int s = ar.getFirstColumn();
                            while (s <= ar.getLastColumn()) {
                                values.add(((NumberValue) ar.getCell(ar.getFirstRow(), s)).value);
                                ++s;
                            }

                        } else if (ar.getFirstColumn() == ar.getLastColumn()) {
                            int i2 = ar.getFirstRow();
                            while (i2 <= ar.getLastRow()) {
                                values.add(((NumberValue) ar.getCell(i2, ar.getFirstColumn())).value);
                                ++i2;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            } else if (tokens.length > 0 && tokens[0] instanceof CellRefToken) {
                CellRefToken ref = (CellRefToken) tokens[0];
                this.workbook.ensureLoaded(ref.externalIndex);
                int shidx = this.workbook.getSheetIndex(ref.externalIndex);
                Row row = sheet.book.getSheet(shidx).getRow(ref.row);
                double value = (row != null) ? this.toNumber(row.getCell(ref.getColumn())) : 0.0;
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Display text of a cell: numbers formatted with the cell's number format, shared strings with
     * rich text flattened, type 4 as its integer value, and an empty string for any other type.
     */
    public final String getCellText(Sheet sht, Cell cell) {
        String result = "";
        CellFormula formula = cell.getFormula();
        switch (cell.type) {
            case 0: {
                formula.load();
                // The format string is looked up through the workbook context, so this needs
                // convertChart's fields to be set. Category 10 formats the cell's text, and any
                // other category formats its number with that category.
                String fmt = NameResolver.formatString(this.workbook, formula.format.index);
                short cat = CellFormatter.formatter.getCategory(fmt);
                if (cat == 10) {
                    Objects.requireNonNull(sht.book);
                    result = CellFormatter.formatter.formatText(fmt, cell.getText(false));
                } else {
                    result = CellFormatter.formatter.formatNumber(fmt, cell.getNumber(), cat);
                }
                break;
            }
            case 1: {
                Object text = sht.book.getSharedString(cell.getStringIndex());
                result = ((text instanceof RichTextValue) ? ((RichTextValue) text).getString(null) : ((String) text));
                break;
            }
            case 4: {
                result = String.valueOf(cell.getIntValue());
                break;
            }
        }
        return result;
    }

    /**
     * Builds one value series per data series. Series whose values can't be read are removed from
     * both the model and the chart data. Scatter series may use their own category values as x,
     * and all other cases use positions 1..n. Each y value added also widens minValue and
     * maxValue.
     */
    public final SeriesCollection buildSeries(WorkbookContext sheet, ChartData data, ChartModel model, short chartType) {
        SeriesCollection sc = new SeriesCollection();

        ChartData.ChartSeriesData[] sd = data.getSeries();
        ChartSeries[] mset = model.series.toArray(new ChartSeries[0]);

        int length = sd.length;
        for (int i = 0; i < length; i++) {
            // Unnamed series are numbered from 1, so the third becomes "Series 3".
            String name = sd[i].getName() != null ? sd[i].getName() : "Series " + (i + 1);
            List<Double> xList = null;
            // A scatter series keeps its own x values only while they can be read and no two
            // neighbouring x values coincide
            boolean distinctX = true;

            if (chartType == 4) {
                xList = new ArrayList<Double>();

                // With no category tokens, xList stays an empty list and distinctX stays true, so
                // only an empty y list matches its length below.
                Ptg[] sp = sd[i].categoriesRef.getTokens();

                if (sp.length > 0) {
                    xList = this.getValues(sheet, sp);
                    // A defined name that fails to evaluate gives null x values.
                    distinctX = xList != null;

                    // Only neighbouring values are compared: [1, 2, 1] keeps own x values, while
                    // [1, 1, 2] falls back to positions. The tolerance literal is a float widened
                    // to double.
                    for (int j = 0; distinctX && j < xList.size() - 1; j++) {
                        double val = xList.get(j);
                        double nval = xList.get(j + 1);
                        if (Math.abs(val - nval) < 1.0E-9F) {
                            distinctX = false;
                            break;
                        }
                    }
                }
            }

            Ptg[] vp = sd[i].valuesRef.getTokens();
            List<Double> yList = this.getValues(sheet, vp);

            if (yList != null) {

                // Both lists exist here; own x values are used only when they have equal length.
                // Otherwise this series adds nothing.
                if (chartType == 4 && distinctX) {
                    if (xList.size() == yList.size()) {
                        // Points pair x and y by index: x [0.5, 1.5] with y [3, 4] gives (0.5, 3)
                        // and (1.5, 4).
                        SeriesValues s = new SeriesValues(name);
                        for (int j = 0; j < xList.size(); j++) {
                            s.add(xList.get(j).doubleValue(), yList.get(j).doubleValue());

                            minValue = Math.min(yList.get(j).doubleValue(), minValue);
                            maxValue = Math.max(yList.get(j).doubleValue(), maxValue);
                        }
                        sc.add(s);
                    }

                } else {
                    // Fallback: y values get x positions 1..n, so y [7, 9] becomes points (1, 7)
                    // and (2, 9).
                    List<String> scatterRef = new ArrayList<>();
                    List<Double> scatterSeries = new ArrayList<>();

                    for (Double v : yList) {
                        double value = v;
                        scatterRef.add("" + (scatterRef.size() + 1));
                        scatterSeries.add(value);
                        minValue = Math.min(v.doubleValue(), minValue);
                        maxValue = Math.max(v.doubleValue(), maxValue);
                    }

                    SeriesValues s = new SeriesValues(name);
                    int x = 0;
                    for (Double v : scatterSeries) {
                        double xVal = v;
                        ++x;
                        s.add(x, xVal);
                    }

                    sc.add(s);
                }
            } else {
                // A series with no value tokens, or with values that can't be read, is dropped
                // from both the model and the data, so the two stay aligned.
                model.series.remove(mset[i]);
                // Removal uses the snapshot arrays, so later positions still match their original
                // series while the lists shrink.
                data.seriesList.remove(sd[i]);
            }
        }

        return sc;
    }

    /**
     * Sets the x and y ranges. Bar and line charts get x from 0.5 to the largest point count plus
     * 0.5. Scatter x comes from the first series. Axis values replace the defaults whenever their
     * hasX or hasY flag is false.
     */
    public final void configureAxes(ChartModel model, SeriesCollection series, ChartData data) {
        // Stays -1 when there are no series, giving an x maximum of -0.5 in the non-scatter case.
        int maxCount = -1;

        for (int i = 0; i < series.count(); i++) {
            maxCount = Math.max(maxCount, series.getSeries(i).getPointCount());
        }

        List<AxisValue> axes = data.axisValues;
        int axCount = axes.size();

        final short chartType = this.getChartType(data);

        if (axCount > 0) {
            AxisValue ax;
            if (chartType != 4) {
                // The half-unit padding centres the points: 4 points give an x range of 0.5 to
                // 4.5.
                model.setXMin(0.5);
                model.setXMax((double) maxCount + 0.5);
                ax = axes.get(0);
            } else {
                // Scatter x bounds come from the first series' startX and startY, so at least one
                // series must exist here.
                double xmin = series.getSeries(0).startX;
                double xmax = series.getSeries(0).startY;
                ax = axes.get(0);
                // An axis value replaces the computed bound only when its flag returns false.
                xmin = (ax.hasX() ? xmin : ax.x);
                xmax = (ax.hasY() ? xmax : ax.y);
                model.setXMin(xmin);
                model.setXMax(xmax);
                // Scatter reads its y overrides from the second axis value, so it needs at least
                // two. Other types use the first axis value for both x and y.
                ax = axes.get(1);
            }

            // Overriding the field also changes the bound used by any later call until
            // convertChart resets it.
            if (!ax.hasX()) {
                this.minValue = ax.x;
            }

            if (!ax.hasY()) {
                this.maxValue = ax.y;
            }
        } else {
            double xd;
            if (chartType != 4) {
                model.setXMin(0.5);
                xd = (double) maxCount + 0.5;
            } else {
                // The no-axis case still needs a series for scatter charts; its x range comes
                // straight from the first series.
                double xmin = series.getSeries(0).startX;
                xd = series.getSeries(0).startY;
                model.setXMin(xmin);
            }

            model.setXMax(xd);
        }

        // The y range is the gathered minimum and maximum, or the axis overrides set above.
        model.setYMin(this.minValue);
        model.setYMax(this.maxValue);
    }
}
