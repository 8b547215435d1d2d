/*
 * Selects the PPT tab (index 6) on a click, then repaints the tab highlights and reloads the list
 * for that tab.
 */
package app.ui.home;

import android.view.View;

public class PptTabListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PptTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.selectedTab = 6;
        fragment.updateTabHighlight();
        fragment.loadFiles();
    }
}
