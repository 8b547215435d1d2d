/*
 * Orders files by the name part of each path, compared without regard to case, so "b.xls" sorts
 * after "A.xlsx".
 */
package app.ui.home;

import app.model.FileItem;

import java.io.File;
import java.util.Comparator;

/**
 * Sort mode 0: by file name, A to Z.
 */
public class PrimarySortComparator implements Comparator<FileItem> {
    public final HomeFragment fragment;

    public PrimarySortComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        // Only the last path segment is compared, so the folder does not affect the order.
        return new File(a.path).getName().compareToIgnoreCase(new File(b.path).getName());
    }
}
