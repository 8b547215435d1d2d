package com.ixrania.excelviewer.sheets.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixrania.excelviewer.sheets.R;

import app.ui.home.HomeFragment;
import app.ui.home.SettingsFragment;

import core.app.ui.base.BaseActivity;

/**
 * Home screen: a fragment container above a bottom bar of three action views, all files (scan of
 * the storage), the files handed to the app (the saved paths) and settings.
 */
public class HomeScreenActivity extends BaseActivity {
    /**
     * 1 scans the whole external storage; any other value lists the saved paths.
     */
    public static int scanMode = 1;
    public static View firstActionView;
    public static View secondActionView;
    public static View thirdActionView;

    /**
     * A file load follows each call; HomeFragment.refreshList enables the three views again.
     */
    public static void onCategoryChanged() {
        firstActionView.setEnabled(false);
        secondActionView.setEnabled(false);
        thirdActionView.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        firstActionView = findViewById(R.id.tv_action_files);
        secondActionView = findViewById(R.id.tv_action_opened);
        thirdActionView = findViewById(R.id.tv_action_settings);
        firstActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMode = 1;
                showFragment(new HomeFragment());
            }
        });
        secondActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanMode = 0;
                showFragment(new HomeFragment());
            }
        });
        thirdActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new SettingsFragment());
            }
        });
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    public final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fr_container, fragment).commit();
    }
}
