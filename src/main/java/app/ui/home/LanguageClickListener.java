/*
 * Opens LanguageActivity on a click, built with the SettingsFragment's context; requireContext
 * throws IllegalStateException if the fragment is not attached at that moment.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixrania.excelviewer.sheets.ui.LanguageActivity;

public class LanguageClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LanguageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.requireContext(), LanguageActivity.class));
    }
}
