/*
 * Robolectric tests cover the home screen's file list over files written to the emulated external
 * storage. Each test writes files with set sizes and times, then opens the app through the splash
 * screen to the home screen. It reads the list back through the RecyclerView's FileListAdapter,
 * with AppHost.settle running the background scans and what they post before each check. Before
 * each test the statics HomeScreenActivity.scanMode and HomeFragment.selectedTab are set, and the
 * "first" preference marks the first run as done, so the splash leads straight to home.
 */
package com.ixrania.excelviewer.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;
import com.ixrania.excelviewer.sheets.ui.PDFViewActivity;
import com.ixrania.excelviewer.sheets.ui.SplashActivity;

import app.adapter.FileListAdapter;
import app.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    private HomeScreenActivity home;

    @Before
    public void laterRun() {
        // These fields are static, so each test sets them itself rather than inherit a value from
        // an earlier test.
        HomeScreenActivity.scanMode = 1;
        HomeFragment.selectedTab = 0;
        app.getSharedPreferences("dataAudio", Context.MODE_PRIVATE).edit().putInt("first", 1).apply();
    }

    private File file(String path, int size, long modified) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The size in zero bytes and the time set below feed the size and date sort orders.
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    private void open() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.passSplash();
        // The intent the splash started after its wait is the home screen's, which launch builds
        // and then settles.
        home = AppHost.launch(AppHost.nextIntent());
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private String label(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) view(R.id.rcl_all_file);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Names come from the adapter's file list, not from bound views, so no layout is
            // needed.
            names.add(new File(((FileListAdapter) list.getAdapter()).files.get(i).path).getName());
        }
        return names;
    }

    @Test
    public void scanCountsEachTabAndListsTheExcelTab() throws Exception {
        // b.xls sits in a subfolder and still counts, so the scan descends into folders.
        for (String name : new String[]{"a.xlsx", "docs/b.xls", "c.docx", "d.pdf", "e.txt", "f.csv", "g.pptx", "h.png", "I.PDF"}) {
            file(name, 1, 1000);
        }
        open();
        assertEquals("All File (7)", label(R.id.tv_all_file));
        assertEquals("Excel (2)", label(R.id.tv_excel));
        assertEquals("Word (1)", label(R.id.tv_word));
        assertEquals("PDF (1)", label(R.id.tv_pdf));
        assertEquals("PPT (1)", label(R.id.tv_ppt));
        view(R.id.ll_excel).performClick();
        // Clicking the Excel tab starts a new list task, hence the settle before reading.
        AppHost.settle();
        assertEquals(List.of("a.xlsx", "b.xls"), listed());
        assertTrue(view(R.id.tv_action_files).isEnabled());
    }

    @Test
    public void searchWithCapitalsAndTheThreeSortOrders() throws Exception {
        file("Budget.xlsx", 30, 1000);
        file("annual budget.csv", 10, 3000);
        file("notes.txt", 20, 2000);
        open();
        // The default order ignores case: "annual" comes before "Budget", though uppercase B sorts
        // before a in plain char order.
        assertEquals(List.of("annual budget.csv", "Budget.xlsx", "notes.txt"), listed());
        ((EditText) view(R.id.edtSearch)).setText("Bud");
        AppHost.settle();
        // "Bud" matches both names regardless of case.
        assertEquals(List.of("annual budget.csv", "Budget.xlsx"), listed());
        ((EditText) view(R.id.edtSearch)).setText("");
        AppHost.settle();

        // Sort item 1 orders by time, newest first (3000, 2000, 1000). Sort item 2 orders by size,
        // largest first (30, 20, 10 bytes).
        String[][] orders = {{"annual budget.csv", "notes.txt", "Budget.xlsx"}, {"Budget.xlsx", "notes.txt", "annual budget.csv"}};
        for (int mode = 1; mode <= 2; mode++) {
            view(R.id.img_sort).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(mode);
            assertEquals(List.of(orders[mode - 1]), listed());
        }
    }

    @Test
    public void leavingTheScreenDuringTheScanEndsItsTasks() throws Exception {
        file("a.pdf", 1, 1000);
        CountDownLatch scanning = new CountDownLatch(1);
        // A task waiting on the latch blocks the serial executor, so any task the screen queues
        // cannot run until after the screen is destroyed.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                scanning.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        Robolectric.buildActivity(HomeScreenActivity.class).setup().pause().stop().destroy();
        scanning.countDown();
        // The test passes if the released tasks run, and what they post runs, without throwing
        // after the screen is gone.
        AppHost.settle();
    }

    @Test
    public void emptyStorageShowsEmptyStateUntilBroadcastOrSwipeReload() throws Exception {
        open();
        assertEquals(View.VISIBLE, view(R.id.ll_emty).getVisibility());
        file("new.pdf", 1, 1000);
        // The screen reloads on this local broadcast: idling the main looper delivers it, and
        // settle runs the scan it starts.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("reload_list_all"));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.settle();
        assertEquals(View.INVISIBLE, view(R.id.ll_emty).getVisibility());
        assertEquals(List.of("new.pdf"), listed());

        file("swiped.txt", 1, 1000);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.reLoad_File);
        // The listener field is read by reflection so that the refresh runs as a swipe would run
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first so that the later check shows the screen clearing it when the
        // scan ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppHost.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(List.of("new.pdf", "swiped.txt"), listed());
    }

    @Test
    public void openedTabListsFilesHandedInAndATapOpensTheViewer() throws Exception {
        file("elsewhere.xlsx", 1, 1000);
        File handedIn = new File(app.getFilesDir(), "handed.pdf");
        Files.write(handedIn.toPath(), new byte[3]);
        // A VIEW intent for a file outside storage, served as a content URI, is what puts that
        // file in the opened tab.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, AppHost.serve(handedIn.getPath()))).setup();
        AppHost.passSplash();
        // The next screen of this start is discarded, and the home screen is opened afresh below.
        AppHost.nextIntent();
        open();
        view(R.id.tv_action_opened).performClick();
        AppHost.settle();
        assertEquals(List.of("handed.pdf"), listed());

        RecyclerView list = (RecyclerView) view(R.id.rcl_all_file);
        // Measuring and laying out the list makes it create the row views that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent viewer = AppHost.nextIntent();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The path handed to the viewer names a file of the same name in the cache directory, not
        // the served path.
        assertEquals(new File(app.getCacheDir(), "handed.pdf").getAbsolutePath(), viewer.getStringExtra("path"));
    }
}
