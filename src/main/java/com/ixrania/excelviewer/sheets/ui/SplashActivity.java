package com.ixrania.excelviewer.sheets.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.amazic.ads.util.AppOpenManager;
import com.ixrania.excelviewer.sheets.R;

import core.ads.sdk.callback.OnAdFinished;
import core.ads.sdk.manager.AdsManager;
import core.common.util.config.AppConfig;
import core.app.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Entry screen. After the app-open ad step it either opens a file passed in the launching intent
 * or routes to the language or home screen.
 */
public class SplashActivity extends BaseActivity {

    public static final int FLAG_NONE = 0;

    public final void openNextScreen() {
        Intent intent;
        // A "first" value of 0, or no value, sends the user to LanguageStartActivity before the
        // home screen.
        int first = getSharedPreferences("dataAudio", MODE_PRIVATE).getInt("first", 0);
        if (first == 0) {
            intent = new Intent(SplashActivity.this, LanguageStartActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so configuration is in place before the base class's
        // onCreate.
        AppConfig.initialize(getBaseContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // On a launcher relaunch while the app's task already exists, this finishes so the
        // existing task comes forward instead of a second splash.
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER") && getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.MAIN")) {
            finish();
            return;
        }

        ArrayList<String> texts = new ArrayList<>();
        texts.add(getString(R.string.open_splash1));
        texts.add(getString(R.string.open_splash2));
        texts.add(getString(R.string.open_splash3));

        // The ad and routing step starts 3 s after creation. adsEnabled is set synchronously
        // below, so it is already decided when this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppOpenManager.m().o(SplashActivity.this, texts, true, new OnAdFinished() {
                    @Override
                    public void onFinished() {
                        //Get intent and path file
                        Intent intentMain = getIntent();
                        Uri data = intentMain.getData();
                        // A data URI means the app was opened with a file; without one, normal
                        // routing applies.
                        if (data != null) {
                            try {
                                File file = copyUriToCache(SplashActivity.this, data);
                                String path = file.getAbsolutePath();

                                SharedPreferences sharedPreferences = SplashActivity.this.getSharedPreferences("AppDoc", Context.MODE_PRIVATE);
                                Set<String> savedPaths = sharedPreferences.getStringSet("KeyPathRecent", null);
                                HashSet<String> paths = new HashSet<>();
                                // The new set holds the opened path plus the earlier ones, so
                                // opening the same path again keeps a single entry.
                                paths.add(path);
                                // The set that preferences return is only read, never changed.
                                if (savedPaths != null) {
                                    paths.addAll(savedPaths);
                                }
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putStringSet("KeyPathRecent", paths);
                                // Stored negated, so a later open gets a smaller value: opening at
                                // 2000 ms stores -2000, which is below an earlier -1000.
                                editor.putLong(path, -System.currentTimeMillis());
                                editor.apply();
                                Intent intent;
                                // Any path containing ".pdf" goes to the PDF viewer; all other
                                // paths go to the office viewer.
                                if (file.getPath().contains(".pdf")) {
                                    intent = new Intent(SplashActivity.this, PDFViewActivity.class);
                                    intent.putExtra("path", file.getPath());
                                    // The key casing here differs from the office branch below;
                                    // keep each as it is.
                                    intent.putExtra("fileOut", "fileout");
                                } else {
                                    intent = new Intent(SplashActivity.this, OfficeViewerScreenActivity.class);
                                    intent.putExtra("path", file.getAbsolutePath());
                                    intent.putExtra("fileout", "fileout");
                                }
                                startActivity(intent);
                                finish();
                            } catch (IOException ex) {
                                openNextScreen();
                            }
                        } else {
                            openNextScreen();
                        }
                    }
                });
            }
        }, 3000);
        // On first run ads stay on. On later runs they are on only if both storage permissions are
        // granted.
        int first = getSharedPreferences("dataAudio", MODE_PRIVATE).getInt("first", 0);

        boolean granted = true;
        if (first != 0) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                AdsManager.getInstance().adsEnabled = false;
            } else {
                AdsManager.getInstance().adsEnabled = true;
            }
        } else {
            AdsManager.getInstance().adsEnabled = true;
        }

    }

    /**
     * Copies the URI's content into the cache dir. The name comes from MediaStore's DATA column
     * or, failing that, from the URI itself.
     */
    public File copyUriToCache(Context context, Uri uri) throws IOException {
        String fileName = "";
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String dataPath = null;
            // Closed on every path, also when the provider has no DATA column.
            try (Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null)) {
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    dataPath = cursor.getString(columnIndex);
                }
            }
            // A null cursor or a null column value makes this throw, which also drops into the
            // fallback below.
            File fileTemp = new File(dataPath);
            fileName = fileTemp.getName();
        } catch (Exception e) {

            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = contentResolver.getType(uri);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String extension = mime.getExtensionFromMimeType(mimeType);
            String fileNameEx = "";
            try {
                Log.e("fileNameEx", uri.toString().split("/")[uri.toString().split("/").length - 1]);
                // Uses the last URI segment, URL-decoded, and drops its final underscore part. For
                // example, "report_final_123" with extension "xlsx" gives "report_final.xlsx". A
                // segment with no underscore is kept whole, and an unknown type adds no extension.
                fileNameEx = URLDecoder.decode(uri.toString().split("/")[uri.toString().split("/").length - 1],
                        StandardCharsets.UTF_8.toString());
                String[] fileArr = fileNameEx.split("_");
                if (fileArr.length > 1) {
                    fileNameEx = "";
                    for (int i = 0; i < fileArr.length - 1; i++) {
                        fileNameEx = fileNameEx + fileArr[i];
                        if (i < fileArr.length - 2) {
                            fileNameEx = fileNameEx + "_";
                        }
                    }
                }
                fileName = extension != null ? fileNameEx + "." + extension : fileNameEx;

            } catch (Exception ex) {
                if (extension != null) {
                    fileName = fileNameEx + extension;
                }
            }

        }
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir,
                new File(fileName).getName());
        String cachePath = cacheDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The canonical check keeps the copy inside the cache dir. A name of ".." resolves to the
        // cache's parent and is rejected.
        if (!filePath.equals(cachePath) && !filePath.startsWith(cachePath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // An existing file is left in place, and the stream below overwrites it from the start.
        file.createNewFile();
        // Both streams are closed on every path; a failed copy throws, so no partial file opens.
        try (OutputStream outputStream = new FileOutputStream(file);
             InputStream inputStream = context.getContentResolver().openInputStream(uri)) {

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        return file;
    }

}
