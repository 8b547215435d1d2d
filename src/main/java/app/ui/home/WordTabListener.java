/*
 * Selects the Word tab (index 2) on a click, then repaints the tab highlights and reloads the list
 * for that tab.
 */
package app.ui.home;

import android.view.View;

public class WordTabListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public WordTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.selectedTab = 2;
        fragment.updateTabHighlight();
        fragment.loadFiles();
    }
}
