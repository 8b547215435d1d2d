package com.ixrania.excelviewer.sheets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the start and the tests: a document provider that hands files to the app,
 * the wait for the app's background tasks, and the launch of each screen that the app starts.
 */
public class AppHost extends ContentProvider {
    public static final String AUTHORITY = "host.files";
    /** Serves files as a document provider does: no DATA column and no known type. */
    public static final String DOCUMENTS = "host.documents";

    /** A content URI for the file, served by this provider with the file's path as its DATA. */
    public static Uri serve(String path) {
        Robolectric.setupContentProvider(AppHost.class, AUTHORITY);
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(path).build();
    }

    /** A content URI for the file as a document provider hands it out. */
    public static Uri document(String path) {
        Robolectric.setupContentProvider(AppHost.class, DOCUMENTS);
        return new Uri.Builder().scheme("content").authority(DOCUMENTS).path(path).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DOCUMENTS.equals(uri.getAuthority()) ? "_display_name" : "_data"});
        cursor.addRow(new Object[]{uri.getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return DOCUMENTS.equals(uri.getAuthority()) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath()));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /** Lets the splash screen's 3 s ad step pass. */
    public static void passSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits for the background file tasks and runs what they post, until the chain ends. */
    public static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            }.execute().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next intent the app started, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the screen that the intent names and lets its file tasks finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts shown on the view and below it. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
