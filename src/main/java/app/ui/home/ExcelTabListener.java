/*
 * Selects the Excel tab (index 1) on a click, then repaints the tab highlights and reloads the
 * list for that tab.
 */
package app.ui.home;

import android.view.View;

public class ExcelTabListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ExcelTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.selectedTab = 1;
        fragment.updateTabHighlight();
        fragment.loadFiles();
    }
}
