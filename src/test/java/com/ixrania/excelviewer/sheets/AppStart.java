package com.ixrania.excelviewer.sheets;

import android.app.Activity;
import android.content.Intent;

import com.ixrania.excelviewer.sheets.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches SplashActivity as the launcher does, or, given -Dfile=PATH, with a
 * VIEW intent for that file, then follows each screen the app opens and prints its texts. It is
 * not a test; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String file = System.getProperty("file");
        Intent intent = file == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, AppHost.serve(new java.io.File(file).getAbsolutePath()));
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = AppHost.launch(intent);
        print(screen);
        AppHost.passSplash();
        for (Intent next = AppHost.nextIntent(); next != null; next = AppHost.nextIntent()) {
            print(AppHost.launch(next));
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
