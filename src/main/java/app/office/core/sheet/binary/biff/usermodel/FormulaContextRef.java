/*
 * Pairs a defined name with its formula definition, held in one public field that callers may
 * replace.
 */
package app.office.core.sheet.binary.biff.usermodel;

import app.office.core.sheet.binary.biff.formula.FormulaDefinition;

/**
 * A defined name and its formula.
 */
public class FormulaContextRef {
    public FormulaDefinition formula;

    public FormulaContextRef(FormulaDefinition formula) {
        this.formula = formula;
    }
}
