package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * The union operator; the references it joins are the tokens that follow it.
 */
public class UnionPtg extends Ptg {
}
