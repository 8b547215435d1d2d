package app.office.core.sheet.binary.biff.formula;

import app.office.core.sheet.binary.biff.formula.ptg.Ptg;

/**
 * A formula's token list as stored in a cell.
 */
public class EncodedFormula {
    private final Ptg[] ptgs;

    public EncodedFormula(Ptg[] ptgs) {
        this.ptgs = ptgs;
    }

    public Ptg[] getPtgs() {
        return ptgs;
    }
}
