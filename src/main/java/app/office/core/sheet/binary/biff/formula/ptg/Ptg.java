package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * One token of a parsed formula.
 */
public abstract class Ptg {
}
