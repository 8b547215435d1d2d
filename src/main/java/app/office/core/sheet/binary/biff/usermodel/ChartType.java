package app.office.core.sheet.binary.biff.usermodel;

/**
 * Chart kinds. Only the ordinal is read: 2 bar, 3 pie, 4 scatter; the others are drawn as lines.
 */
public enum ChartType {
    AREA, COLUMN, BAR, PIE, SCATTER, LINE, RADAR
}
