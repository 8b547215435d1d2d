package com.ixrania.excelviewer.sheets.ui;

import android.content.Intent;

/**
 * First-run language screen: after the pick it marks the first run done ("first" = 1 in prefs
 * "dataAudio", so later runs go straight home) and opens the permission screen.
 */
public class LanguageStartActivity extends LanguageActivity {

    @Override
    public void openNextScreen() {
        getSharedPreferences("dataAudio", MODE_PRIVATE).edit().putInt("first", 1).apply();
        startActivity(new Intent(this, PermissionActivity.class));
        finish();
    }
}
