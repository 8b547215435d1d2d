/*
 * Opens a titled dialog listing the sort modes from a string array. The tapped row's zero-based
 * position becomes the fragment's sortMode, and the list is then re-sorted through the static
 * HomeFragment.refreshList.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixrania.excelviewer.sheets.R;

/**
 * Offers the three orders (name, date modified, size); a choice sets sortMode 0, 1 or 2 and
 * re-sorts the list.
 */
public class SortClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SortClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.sort_by)
                .setItems(R.array.sort_modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row's position in sort_modes, so reordering that array
                        // changes which mode each row selects.
                        fragment.sortMode = which;
                        HomeFragment.refreshList(fragment);
                    }
                })
                .show();
    }
}
