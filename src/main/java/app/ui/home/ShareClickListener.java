/*
 * On a click, opens the system share chooser with a plain-text message whose subject is the app
 * name from resources and whose body is a download line for this app's store page.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.amazic.ads.util.AppOpenManager;
import com.ixrania.excelviewer.sheets.R;
import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;

public class ShareClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int i = SettingsFragment.selectedIndex;
        AppOpenManager.m().h(HomeScreenActivity.class);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name));
        // The store address ends in the running package name, so the shared link follows whatever
        // package id the app is installed under.
        intent.putExtra("android.intent.extra.TEXT", "Download application :https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
        fragment.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
