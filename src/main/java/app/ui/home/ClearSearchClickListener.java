/*
 * On a click, empties the SettingsFragment's search field and then dismisses its search dialog, in
 * that order.
 */
package app.ui.home;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearSearchClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
        fragment.searchDialog.dismiss();
    }
}
