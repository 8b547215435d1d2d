// Stand-in for the PDF viewer: the document renderer is not rebuilt, so this screen only shows the
// name of the file in its "path" extra.
package com.ixrania.excelviewer.sheets.ui;

import android.os.Bundle;
import android.widget.TextView;

import core.app.ui.base.BaseActivity;

import java.io.File;

public class PDFViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(new File(getIntent().getStringExtra("path")).getName());
        setContentView(name);
    }
}
