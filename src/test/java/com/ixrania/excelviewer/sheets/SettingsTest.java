/*
 * Drives the app through the splash screen onto its settings screen under Robolectric and checks
 * where the settings rows lead. openSettings seeds preferences and static state, passes the
 * splash, launches the intent it starts and clicks the settings action. Both tests then work on
 * the returned home activity, which hosts the settings fragment, and read the intents that clicks
 * start back one at a time, in click order.
 */
package com.ixrania.excelviewer.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;
import com.ixrania.excelviewer.sheets.ui.LanguageActivity;
import com.ixrania.excelviewer.sheets.ui.SplashActivity;

import app.ui.home.HomeFragment;
import app.ui.home.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity openSettings() throws Exception {
        // Fixes these static fields before any screen is built, so each run starts from the same
        // values whatever an earlier test left.
        HomeScreenActivity.scanMode = 1;
        HomeFragment.selectedTab = 0;
        // With first set to 1 the splash routes to the home screen rather than the first-run
        // language screen, as SplashActivityTest checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("dataAudio", Context.MODE_PRIVATE)
                .edit().putInt("first", 1).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.passSplash();
        Activity home = AppHost.launch(AppHost.nextIntent());
        home.findViewById(R.id.tv_action_settings).performClick();
        // Runs what the click posted to the main looper, so the settings screen is in place before
        // callers look up its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void rowsStartLanguagePrivacyAndShare() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.ll_language).performClick();
        assertEquals(LanguageActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        settings.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = AppHost.nextIntent();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("Privacy-Policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN"));

        settings.findViewById(R.id.ll_share).performClick();
        Intent chooser = AppHost.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row wraps its send intent in a chooser, so the send intent is read from the
        // chooser's extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sheets Viewer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.ixrania.excelviewer.sheets"));
    }

    @Test
    public void clearButtonEmptiesSearchAndClosesDialog() throws Exception {
        Activity home = openSettings();
        home.findViewById(R.id.img_search).performClick();
        // The search dialog belongs to the settings fragment in the home activity's container, so
        // the fragment is fetched to reach its dialog and input.
        SettingsFragment settings = (SettingsFragment) ((HomeScreenActivity) home)
                .getSupportFragmentManager().findFragmentById(R.id.fr_container);
        assertTrue(settings.searchDialog.isShowing());
        settings.searchInput.setText("budget");
        settings.searchDialog.findViewById(R.id.tv_clear_search).performClick();
        assertEquals("", settings.searchInput.getText().toString());
        assertFalse(settings.searchDialog.isShowing());
    }
}
