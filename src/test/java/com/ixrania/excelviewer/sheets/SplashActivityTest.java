/*
 * Checks how the splash screen routes each kind of launch under Robolectric: a first run against
 * later runs, a relaunch into an existing task, and files handed in by a view intent. The start
 * helper builds the splash with an intent, confirms nothing starts until AppHost lets the splash
 * through, then returns the intent it starts. Preferences and the ads singleton carry over between
 * start calls within a test, so the steps in each test depend on their order.
 */
package com.ixrania.excelviewer.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;
import com.ixrania.excelviewer.sheets.ui.LanguageStartActivity;
import com.ixrania.excelviewer.sheets.ui.OfficeViewerScreenActivity;
import com.ixrania.excelviewer.sheets.ui.PDFViewActivity;
import com.ixrania.excelviewer.sheets.ui.SplashActivity;

import core.ads.sdk.manager.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent start(Intent intent) {
        // setClass changes the passed intent itself, so callers can pass a bare action intent.
        Robolectric.buildActivity(SplashActivity.class, intent.setClass(app, SplashActivity.class)).setup();
        // Nothing may start before passSplash; the splash only routes once it is let through.
        assertNull(AppHost.nextIntent());
        AppHost.passSplash();
        return AppHost.nextIntent();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void routesFirstRunToLanguageAndLaterRunsHomeSettingAds() {
        assertEquals(LanguageStartActivity.class.getName(), start(launcher()).getComponent().getClassName());
        assertTrue(AdsManager.getInstance().adsEnabled);

        app.getSharedPreferences("dataAudio", Context.MODE_PRIVATE).edit().putInt("first", 1).apply();
        assertEquals(HomeScreenActivity.class.getName(), start(launcher()).getComponent().getClassName());
        // With first set but no storage permissions granted, the splash turns ads off; granting
        // both permissions below turns them back on at the next start.
        assertEquals(false, AdsManager.getInstance().adsEnabled);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        start(launcher());
        assertTrue(AdsManager.getInstance().adsEnabled);
    }

    @Test
    public void launcherRelaunchIntoExistingTaskFinishes() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher());
        // Not being task root makes this launcher start a relaunch, so the splash finishes at once
        // and starts nothing, even after passSplash.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Activity splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        AppHost.passSplash();
        assertNull(AppHost.nextIntent());
    }

    @Test
    public void fileHandedInIsCachedRecordedAndOpenedInItsViewer() throws Exception {
        File sheet = new File(app.getFilesDir(), "report.xlsx");
        Files.write(sheet.toPath(), "a,b".getBytes());
        Intent viewer = start(new Intent(Intent.ACTION_VIEW, AppHost.serve(sheet.getPath())));
        assertEquals(OfficeViewerScreenActivity.class.getName(), viewer.getComponent().getClassName());
        File cached = new File(app.getCacheDir(), "report.xlsx");
        // The file is copied into the cache dir under its own name, and the viewer gets the copy's
        // path rather than the served URI.
        assertEquals(cached.getAbsolutePath(), viewer.getStringExtra("path"));
        assertEquals("fileout", viewer.getStringExtra("fileout"));
        assertEquals("a,b", new String(Files.readAllBytes(cached.toPath())));
        SharedPreferences saved = app.getSharedPreferences("AppDoc", Context.MODE_PRIVATE);
        assertTrue(saved.getStringSet("KeyPathRecent", null).contains(cached.getAbsolutePath()));
        // The recent set in AppDoc gets the cached path, and a long stored under that same path is
        // below zero.
        assertTrue(saved.getLong(cached.getAbsolutePath(), 0) < 0);

        File pdf = new File(app.getFilesDir(), "doc.pdf");
        Files.write(pdf.toPath(), "%PDF".getBytes());
        viewer = start(new Intent(Intent.ACTION_VIEW, AppHost.serve(pdf.getPath())));
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The PDF viewer gets its marker under the key fileOut, while the office viewer's key is
        // fileout.
        assertEquals("fileout", viewer.getStringExtra("fileOut"));
        // Two different files leave two entries in the recent set.
        assertEquals(2, saved.getStringSet("KeyPathRecent", null).size());
        Activity shown = AppHost.launch(viewer);
        assertTrue(AppHost.texts(shown.getWindow().getDecorView()).contains("doc.pdf"));

        // A document provider gives no DATA column and here no type: the name comes from the URI.
        viewer = start(new Intent(Intent.ACTION_VIEW, AppHost.document(sheet.getPath())));
        // The document URI yields the same cached path as the served one.
        assertEquals(new File(app.getCacheDir(), "report.xlsx").getAbsolutePath(), viewer.getStringExtra("path"));
    }

    @Test
    public void nameLeavingTheCacheFallsBackToRouting() {
        // A name of .. would point outside the cache dir; the splash then copies and records
        // nothing and routes as on a first run, to the language screen.
        Intent next = start(new Intent(Intent.ACTION_VIEW, AppHost.serve(app.getFilesDir() + "/..")));
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
        assertNull(app.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getStringSet("KeyPathRecent", null));
    }
}
