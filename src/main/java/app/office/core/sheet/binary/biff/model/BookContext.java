package app.office.core.sheet.binary.biff.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The book-level tables read from the workbook stream: the extern-sheet table (entry -> sheet
 * index, as stored) and the custom number formats (index -> pattern).
 */
public class BookContext {
    public final List<Integer> externSheets = new ArrayList<>();
    public final Map<Integer, String> formats = new HashMap<>();
    private final Map<Integer, Integer> loaded = new HashMap<>();

    /** Resolves an extern-sheet entry; an index outside the table throws. */
    public void ensureLoaded(int externalIndex) {
        if (!loaded.containsKey(externalIndex)) {
            if (externalIndex < 0 || externalIndex >= externSheets.size()) {
                throw new IllegalArgumentException("No extern sheet entry " + externalIndex);
            }
            loaded.put(externalIndex, externSheets.get(externalIndex));
        }
    }

    /** The sheet index of an entry resolved by ensureLoaded. */
    public int getSheetIndex(int externalIndex) {
        Integer index = loaded.get(externalIndex);
        if (index == null) {
            throw new IllegalStateException("Extern sheet entry not loaded: " + externalIndex);
        }
        return index;
    }
}
