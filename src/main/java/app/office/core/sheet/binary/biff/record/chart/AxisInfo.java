package app.office.core.sheet.binary.biff.record.chart;

/**
 * A chart axis; index is its palette colour index.
 */
public class AxisInfo {
    public int index;

    public AxisInfo(int index) {
        this.index = index;
    }
}
