package app.office.core.sheet.binary.biff.formula;

import app.office.core.sheet.binary.biff.formula.ptg.Ptg;
import app.office.core.sheet.binary.biff.record.CellProperties;

/**
 * A formula held by a chart series, a defined name, or a shared-formula group.
 */
public class FormulaDefinition {
    public EncodedFormula tokens;

    public FormulaDefinition(Ptg... ptgs) {
        tokens = FormulaEncoder.encode(ptgs);
    }

    public Ptg[] getTokens() {
        return tokens.getPtgs();
    }

    /**
     * The tokens as seen by one member cell of a shared formula. Relative references would be
     * shifted by the member's position, which the properties do not carry; the tokens are
     * returned as they are, which is right for absolute references.
     */
    public Ptg[] getTokens(CellProperties properties) {
        return tokens.getPtgs();
    }
}
