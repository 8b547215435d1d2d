package app.office.core.sheet.binary.biff.record.chart;

import app.office.core.sheet.binary.biff.record.SeriesData;

/**
 * Says what a chart text is for: 1 chart title, 2 axis title, 3 subtitle.
 */
public class SeriesFormatFlag extends SeriesData {
    public int role;

    public SeriesFormatFlag(int role) {
        this.role = role;
    }
}
