package app.office.core.sheet.binary.biff.formula;

import app.office.core.sheet.binary.biff.formula.eval.CellRangeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached evaluation results by cell key.
 */
public class CacheTable {
    public final Map<Object, CellRangeResult> entries = new HashMap<>();
}
