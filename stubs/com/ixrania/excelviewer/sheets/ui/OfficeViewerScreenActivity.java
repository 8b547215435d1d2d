// Stand-in for the office document viewer: the renderer is not rebuilt, so, like the PDF stand-in,
// this screen only shows the name of the file in its "path" extra.
package com.ixrania.excelviewer.sheets.ui;

public class OfficeViewerScreenActivity extends PDFViewActivity {
}
