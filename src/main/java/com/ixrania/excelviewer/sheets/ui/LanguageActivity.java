package com.ixrania.excelviewer.sheets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixrania.excelviewer.sheets.R;

import core.app.ui.base.BaseActivity;

/**
 * Lists the languages; a pick is saved under "language" in prefs "dataAudio", where BaseActivity
 * reads it for every screen, and the home screen opens anew in that language.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView languageList = findViewById(R.id.lv_language);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getSharedPreferences("dataAudio", MODE_PRIVATE).edit().putString("language", codes[position]).apply();
                openNextScreen();
            }
        });
    }

    /**
     * Replaces the task with a new home screen, so no screen keeps the old language.
     */
    public void openNextScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
