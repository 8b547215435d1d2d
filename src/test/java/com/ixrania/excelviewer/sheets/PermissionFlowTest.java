/*
 * Robolectric tests cover the first-run flow from the splash through the language choice to the
 * storage permission screen and on to home. State passes between screens through the "dataAudio"
 * preferences ("language", "first", "first2") and through each next started intent, which
 * AppHost.launch opens. Before each test a storage volume is added and all-files access is set as
 * not given. Tests that need access give it through AppOpsManager before building the screen.
 */
package com.ixrania.excelviewer.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;
import com.ixrania.excelviewer.sheets.ui.LanguageActivity;
import com.ixrania.excelviewer.sheets.ui.PermissionActivity;
import com.ixrania.excelviewer.sheets.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("dataAudio", Context.MODE_PRIVATE);

    /** The host's part: a mounted storage volume, whose all-files access the user has not given. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.addExternalDir("emulated");
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    private void setAllFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    private static void pick(Activity languageScreen, int position) {
        ListView list = languageScreen.findViewById(R.id.lv_language);
        // performItemClick with a null view runs the list's item listener for that position, as a
        // tap would.
        list.performItemClick(null, position, position);
    }

    private static String language(Activity screen) {
        // The first locale of the screen's configuration tells which language the screen was built
        // with.
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void firstRunPickSavesLanguageAndOpensPermissionScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.passSplash();
        // With no "first" preference yet, the splash leads to the language screen.
        Activity languageScreen = AppHost.launch(AppHost.nextIntent());
        // Position 1 is Spanish, saved as "es", and the pick also marks the first run as done.
        pick(languageScreen, 1);
        assertEquals("es", prefs.getString("language", null));
        assertEquals(1, prefs.getInt("first", 0));
        Activity permission = AppHost.launch(AppHost.nextIntent());
        assertTrue(permission instanceof PermissionActivity);
        // The permission screen opens in the picked language.
        assertEquals("es", language(permission));
        assertEquals("Allow Sheets Viewer " + app.getString(R.string.content_per),
                ((TextView) permission.findViewById(R.id.tv_content_per)).getText().toString());
    }

    @Test
    public void goButtonWaitsForAccessThenCountsAndOpensHome() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Without access the button stays disabled and dimmed to 0.3 alpha.
        assertFalse(screen.goButton.isEnabled());
        assertEquals(0.3f, screen.goButton.getAlpha(), 0f);

        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        // A second screen is built after access is given, and its button is enabled.
        screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(screen.goButton.isEnabled());
        screen.goButton.performClick();
        // Going on records "first2" and starts the home screen.
        assertEquals(1, prefs.getInt("first2", 0));
        assertEquals(HomeScreenActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    private static ShadowActivity.IntentForResult allowInDialog(Activity screen) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow)).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void allowRowAndDeniedRequestLeadToSettings() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.allowLayout.performClick();
        ShadowActivity.IntentForResult allFiles = allowInDialog(screen);
        // The allow row leads to the all-files access page for this package, with request code
        // 1116.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, allFiles.intent.getAction());
        assertEquals("package:" + app.getPackageName(), allFiles.intent.getDataString());
        assertEquals(1116, allFiles.requestCode);

        // A denied result (-1) for request 1111 opens the same dialog, whose allow button leads to
        // the app details page with request code 1117.
        screen.onRequestPermissionsResult(1111, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
        ShadowActivity.IntentForResult details = allowInDialog(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.getAction());
        assertEquals(1117, details.requestCode);
    }

    @Test
    public void languagePickedInSettingsIsTheLocaleOfTheNextScreen() throws Exception {
        // With the first run done, the language screen acts as a setting.
        prefs.edit().putInt("first", 1).apply();
        pick(Robolectric.buildActivity(LanguageActivity.class).setup().get(), 2);
        Intent next = AppHost.nextIntent();
        // The next intent clears the task before the screen in the picked language starts.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Position 2 is French.
        assertEquals("fr", language(AppHost.launch(next)));
    }
}
