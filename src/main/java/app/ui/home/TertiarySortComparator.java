/*
 * Orders files by their size on disk, read at each comparison. b is compared against a, so larger
 * files come first.
 */
package app.ui.home;

import app.model.FileItem;

import java.io.File;
import java.util.Comparator;

/**
 * Any other sort mode: by size, largest first.
 */
public class TertiarySortComparator implements Comparator<FileItem> {
    public final HomeFragment fragment;

    public TertiarySortComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        // File.length gives 0 for a missing file, so such a file sorts last.
        return Long.compare(new File(b.path).length(), new File(a.path).length());
    }
}
