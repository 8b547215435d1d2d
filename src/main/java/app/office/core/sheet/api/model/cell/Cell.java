package app.office.core.sheet.api.model.cell;

import app.office.core.sheet.api.model.style.CellFormula;
import app.office.core.sheet.api.util.format.CellFormatter;

/**
 * One cell. The type code says how value is read: 0 number, 1 shared-string index, 2 formula,
 * 3 blank, 4 integer (boolean or error code). index is the cell's number-format index.
 */
public class Cell {
    public int type;
    public int rowIndex;
    public int columnIndex;
    public int index;
    public double value;

    public Cell(int type, int rowIndex, int columnIndex, int index, double value) {
        this.type = type;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.index = index;
        this.value = value;
    }

    public double getNumber() {
        return value;
    }

    /** The cell's style, which resolves the number format on load(). */
    public CellFormula getFormula() {
        return new CellFormula(index);
    }

    /** The value as General text. The flag is part of the caller's signature and is not used. */
    public String getText(boolean flag) {
        return CellFormatter.formatter.formatNumber("General", value, (short) 0);
    }

    public int getStringIndex() {
        return (int) value;
    }

    public int getIntValue() {
        return (int) value;
    }

    public int getRow() {
        return rowIndex;
    }

    public int getColumn() {
        return columnIndex;
    }

    public int getIndex() {
        return index;
    }
}
