package app.office.core.sheet.binary.biff.formula.ptg;

/**
 * A reference to a defined name by its one-based index.
 */
public class ExternalRefPtg extends Ptg {
    public int index;

    public ExternalRefPtg(int index) {
        this.index = index;
    }
}
