package app.office.core.sheet.binary.biff.formula;

/**
 * The evaluation cache: results of plain cells and of formula cells, and who to tell on clearing.
 */
public class EvalCache {
    public final EvalListener listener;
    public final CacheTable plainCells = new CacheTable();
    public final CacheTable formulaCells = new CacheTable();

    public EvalCache(EvalListener listener) {
        this.listener = listener;
    }
}
