/*
 * Orders files by last-modified time, read from disk at each comparison. b is compared against a,
 * so newer files come first.
 */
package app.ui.home;

import app.model.FileItem;

import java.io.File;
import java.util.Comparator;

/**
 * Sort mode 1: by date modified, newest first.
 */
public class SecondarySortComparator implements Comparator<FileItem> {
    public final HomeFragment fragment;

    public SecondarySortComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        // File.lastModified gives 0 for a missing file, so such a file sorts last.
        return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
    }
}
