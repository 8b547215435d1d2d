package app.office.core.sheet.binary.biff.record.chart;

/**
 * An axis value range. hasX() and hasY() are the automatic flags: true keeps the computed
 * minimum (x) or maximum (y), false lets this entry's x or y replace it.
 */
public class AxisValue {
    public double x;
    public double y;
    private final boolean autoX;
    private final boolean autoY;

    public AxisValue(double x, double y, boolean autoX, boolean autoY) {
        this.x = x;
        this.y = y;
        this.autoX = autoX;
        this.autoY = autoY;
    }

    public boolean hasX() {
        return autoX;
    }

    public boolean hasY() {
        return autoY;
    }
}
