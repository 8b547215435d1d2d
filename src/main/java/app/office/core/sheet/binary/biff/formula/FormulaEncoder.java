package app.office.core.sheet.binary.biff.formula;

import app.office.core.sheet.binary.biff.formula.ptg.Ptg;

/**
 * Encodes token lists for storage in a cell.
 */
public class FormulaEncoder {
    /** Stores a copy of the tokens, so later changes to the array do not reach the cell. */
    public static EncodedFormula encode(Ptg[] ptgs) {
        return new EncodedFormula(ptgs.clone());
    }
}
