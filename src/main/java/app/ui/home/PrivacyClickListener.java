/*
 * On a click, starts an ACTION_VIEW intent for the privacy policy document's address, so the
 * system chooses which installed app shows it; if none can, startActivity throws
 * ActivityNotFoundException.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amazic.ads.util.AppOpenManager;

public class PrivacyClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public PrivacyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppOpenManager.m().m = false;
        fragment.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy-Policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN")));
    }
}
