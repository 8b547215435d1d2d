/*
 * Finds document files, sorts them into six type lists plus an all-files list by extension, and
 * shows the selected category, filtered by name and sorted, in a RecyclerView with a count on each
 * tab. loadFiles starts ScanStorageTask, which walks external storage through scanDirectory, or
 * ScanPathsTask, which reads a saved path set; each refills the static lists in the background and
 * then starts FilterTask. FilterTask copies the matching entries of the list picked by the static
 * selectedTab into filteredFiles, and refreshList then sorts them, sets a new adapter and shows
 * the list or the empty layout.
 */
package app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.excelviewer.sheets.R;
import com.ixrania.excelviewer.sheets.ui.HomeScreenActivity;

import app.adapter.FileListAdapter;
import app.model.FileItem;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HomeFragment extends Fragment {
    /**
     * Every recognized file from the last scan, in scan order; the six type lists below hold the
     * same FileItem objects. Being static, these lists are shared by all instances, and each scan
     * replaces them with new lists.
     */
    public static List<FileItem> allFiles;
    /**
     * Only ScanPathsTask fills this, with one File per saved path; ScanStorageTask leaves it
     * unchanged.
     */
    public ArrayList<File> allScannedPaths;

    public RecyclerView fileList;

    public LinearLayout allFileTab;
    public LinearLayout excelTab;
    public LinearLayout wordTab;
    public LinearLayout pdfTab;
    public LinearLayout txtTab;
    public LinearLayout csvTab;
    public LinearLayout pptTab;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    /**
     * Reloads on any broadcast it receives; onViewCreated registers it for the local action
     * "reload_list_all". LocalBroadcastManager delivers on the main thread, which loadFiles needs
     * for AsyncTask.execute.
     */
    public BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HomeFragment.this.loadFiles();
        }
    };
    public SwipeRefreshLayout refreshLayout;
    public TextView allFileLabel;
    public TextView excelLabel;
    public TextView wordLabel;
    public TextView pdfLabel;
    public TextView txtLabel;
    public TextView csvLabel;
    public TextView pptLabel;
    /**
     * Chooses the comparator in refreshList: 0 picks PrimarySortComparator, 1
     * SecondarySortComparator, and any other value TertiarySortComparator.
     */
    public int sortMode = 0;
    public String searchQuery = "";
    /**
     * Replaced with a new list at the start of every FilterTask run, filled on its background
     * thread, then sorted in place and handed to the adapter by refreshList.
     */
    public List<FileItem> filteredFiles;
    public ImageView sortButton;
    public EditText searchInput;
    public static List<FileItem> excelFiles;
    public static List<FileItem> wordFiles;
    public static List<FileItem> pdfFiles;
    public static List<FileItem> txtFiles;
    public static List<FileItem> csvFiles;
    public static List<FileItem> pptFiles;
    public View allFileIndicator;
    public View excelIndicator;
    public View wordIndicator;
    public View pdfIndicator;
    public View txtIndicator;
    public View csvIndicator;
    public View pptIndicator;
    /**
     * Static tab index shared by FilterTask, updateTabHighlight and the tab listeners: 0 all, 1
     * Excel, 2 Word, 3 PDF, 4 TXT, 5 CSV, 6 PPT. It starts at 0 and keeps its value when the
     * fragment is recreated; any other value leaves filteredFiles empty and no tab highlighted.
     */
    public static int selectedTab;
    /**
     * The file tasks started for this view; onDestroyView cancels them, so none posts its result
     * to a fragment that has left its screen.
     */
    public final List<AsyncTask<Void, Void, Void>> tasks = new ArrayList<>();

    /**
     * Full scan that disables every tab while it runs, so tab clicks are ignored until the
     * FilterTask it starts enables them again.
     */
    public class ScanStorageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            HomeFragment.this.progressBar.setVisibility(View.VISIBLE);
            HomeFragment.this.fileList.setVisibility(View.INVISIBLE);
            HomeFragment.this.emptyLayout.setVisibility(View.INVISIBLE);
            HomeFragment.this.allFileTab.setEnabled(false);
            HomeFragment.this.excelTab.setEnabled(false);
            HomeFragment.this.wordTab.setEnabled(false);
            HomeFragment.this.pdfTab.setEnabled(false);
            HomeFragment.this.txtTab.setEnabled(false);
            HomeFragment.this.csvTab.setEnabled(false);
            HomeFragment.this.pptTab.setEnabled(false);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The old lists are swapped for new ones before scanning, so results of an earlier
            // scan are dropped; scanDirectory then appends into these from this background thread.
            HomeFragment.allFiles = new ArrayList();
            HomeFragment.wordFiles = new ArrayList();
            HomeFragment.excelFiles = new ArrayList();
            HomeFragment.pdfFiles = new ArrayList();
            HomeFragment.txtFiles = new ArrayList();
            HomeFragment.csvFiles = new ArrayList();
            HomeFragment.pptFiles = new ArrayList();
            // Starts the recursive walk at the root of external storage.
            HomeFragment.this.scanDirectory(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, where AsyncTask.execute must be called; the
            // new task is recorded so onDestroyView can cancel it.
            tasks.add(new FilterTask().execute());
            Log.e("onPostExecute: ", String.valueOf(HomeFragment.allFiles.size()));
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Lists only the paths saved in shared preferences; unlike ScanStorageTask it leaves the tabs
     * enabled while it runs.
     */
    public class ScanPathsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            HomeFragment.this.progressBar.setVisibility(View.VISIBLE);
            HomeFragment.this.fileList.setVisibility(View.INVISIBLE);
            HomeFragment.this.emptyLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            HomeFragment.this.allScannedPaths = new ArrayList();
            HomeFragment.allFiles = new ArrayList();
            HomeFragment.wordFiles = new ArrayList();
            HomeFragment.excelFiles = new ArrayList();
            HomeFragment.pdfFiles = new ArrayList();
            HomeFragment.txtFiles = new ArrayList();
            HomeFragment.csvFiles = new ArrayList();
            HomeFragment.pptFiles = new ArrayList();
            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time this background work runs.
            Context context = requireContext();
            ArrayList savedFiles = new ArrayList();
            // The paths SplashActivity saves under "KeyPathRecent"; a missing set gives null, which
            // leaves the list empty and ends in the empty state.
            Set<String> savedPaths = context.getSharedPreferences("AppDoc", Context.MODE_PRIVATE).getStringSet("KeyPathRecent", null);
            if (savedPaths != null) {
                Iterator<String> it = savedPaths.iterator();
                while (it.hasNext()) {
                    savedFiles.add(new File(it.next()));
                }
            }
            HomeFragment.this.allScannedPaths = savedFiles;
            // Each saved path becomes one FileItem whose type is FileUtils.getExtension of its
            // absolute path.
            for (int i = 0; i < HomeFragment.this.allScannedPaths.size(); i++) {
                File file = HomeFragment.this.allScannedPaths.get(i);
                FileItem item = new FileItem(file.getAbsolutePath(), FileUtils.getExtension(file.getAbsolutePath()));
                HomeFragment.allFiles.add(item);
                // Every item goes into allFiles, and into at most one type list through this
                // else-if chain; a type that matches none of the checks shows only under the All
                // tab.
                if (item.type.matches(".pdf")) {
                    HomeFragment.pdfFiles.add(item);
                } else if (item.type.matches(".xls") || item.type.matches(".xlsx")) {
                    HomeFragment.excelFiles.add(item);
                } else if (item.type.matches(".ppt") || item.type.matches(".pptx")) {
                    HomeFragment.pptFiles.add(item);
                } else if (item.type.matches(".doc") || item.type.matches(".docx")) {
                    HomeFragment.wordFiles.add(item);
                } else if (item.type.matches(".txt")) {
                    HomeFragment.txtFiles.add(item);
                } else if (item.type.matches(".csv")) {
                    HomeFragment.csvFiles.add(item);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tasks.add(new FilterTask().execute());
        }
    }

    /**
     * Builds filteredFiles off the main thread from the selected tab's list and the search text,
     * then shows the result.
     */
    public class FilterTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
            }
            // The sort button stays disabled until onPostExecute, so it cannot be used while
            // filteredFiles is being rebuilt.
            sortButton.setEnabled(false);

        }

        @Override
        public Void doInBackground(Void... voids) {

            filteredFiles = new ArrayList<>();
            // The case numbers must match the indexes the tab listeners assign, e.g.
            // CsvTabListener sets 5, which filters csvFiles.
            switch (selectedTab) {
                case 0:
                    filterByName(HomeFragment.this, allFiles);
                    break;
                case 1:
                    filterByName(HomeFragment.this, excelFiles);
                    break;
                case 2:
                    filterByName(HomeFragment.this, wordFiles);
                    break;
                case 3:
                    filterByName(HomeFragment.this, pdfFiles);
                    break;
                case 4:
                    filterByName(HomeFragment.this, txtFiles);
                    break;
                case 5:
                    filterByName(HomeFragment.this, csvFiles);
                    break;
                case 6:
                    filterByName(HomeFragment.this, pptFiles);
                    break;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after filtering; it is the step that re-enables the tabs a
            // full storage scan disabled, and the sort button disabled in onPreExecute.
            progressBar.setVisibility(View.INVISIBLE);
            fileList.setVisibility(View.VISIBLE);
            refreshList(HomeFragment.this);
            allFileTab.setEnabled(true);
            excelTab.setEnabled(true);
            wordTab.setEnabled(true);
            pdfTab.setEnabled(true);
            txtTab.setEnabled(true);
            csvTab.setEnabled(true);
            pptTab.setEnabled(true);
            sortButton.setEnabled(true);
        }
    }

    /**
     * Main-thread step that turns filteredFiles into what the screen shows: it refreshes the tab
     * counts, sorts filteredFiles in place by sortMode, attaches a new FileListAdapter over it and
     * picks the list or the empty layout. It also enables three action views held statically by
     * HomeScreenActivity.
     */
    public static void refreshList(HomeFragment fragment) {
        fragment.updateCounts();

        if (fragment.sortMode == 0) Collections.sort(fragment.filteredFiles, new PrimarySortComparator(fragment));
        else if (fragment.sortMode == 1) Collections.sort(fragment.filteredFiles, new SecondarySortComparator(fragment));
        else Collections.sort(fragment.filteredFiles, new TertiarySortComparator(fragment));

        // A new adapter is built on every refresh instead of updating the old one, so the list
        // shows the freshly sorted filteredFiles.
        FileListAdapter adapter = new FileListAdapter(fragment.requireContext(), fragment.filteredFiles);
        fragment.fileList.setAdapter(adapter);
        if (fragment.filteredFiles.size() > 0) fragment.setEmptyState(false);
        else fragment.setEmptyState(true);
        HomeScreenActivity.firstActionView.setEnabled(true);
        HomeScreenActivity.secondActionView.setEnabled(true);
        HomeScreenActivity.thirdActionView.setEnabled(true);
    }

    /**
     * Appends to fragment.filteredFiles, which must already exist, every entry of files whose file
     * name contains searchQuery, keeping the order of files. Only the last path segment is tested:
     * with the query "Rep", /sdcard/docs/report.pdf gives the name report.pdf, which contains rep,
     * and is kept, while /sdcard/Reports/a.txt gives a.txt and is skipped.
     */
    public static void filterByName(HomeFragment fragment, List<FileItem> files) {
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i).path);
            // Both the name and searchQuery are lowercased, so the match ignores case.
            if (file.getName().toLowerCase().contains(fragment.searchQuery.toLowerCase())) {
                fragment.filteredFiles.add(files.get(i));
            }
        }
    }

    /**
     * Counts come from the full type lists, not from filteredFiles, so they do not change with the
     * search text; the static lists must be non-null, which onCreateView ensures before its first
     * call.
     */
    public final void updateCounts() {
        allFileLabel.setText(requireContext().getString(R.string.All_File) + " (" + allFiles.size() + ")");
        excelLabel.setText("Excel (" + excelFiles.size() + ")");
        wordLabel.setText("Word (" + wordFiles.size() + ")");
        pdfLabel.setText("PDF (" + pdfFiles.size() + ")");
        txtLabel.setText("TXT (" + txtFiles.size() + ")");
        csvLabel.setText("CSV (" + csvFiles.size() + ")");
        pptLabel.setText("PPT (" + pptFiles.size() + ")");
    }

    public final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            fileList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies HomeScreenActivity first, then resets every indicator and label to the unselected
     * grey and colours only the one for selectedTab with the highlight colour; resetting all first
     * leaves no tab highlighted from an earlier selection.
     */
    public final void updateTabHighlight() {
        HomeScreenActivity.onCategoryChanged();
        allFileIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        excelIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        wordIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        pdfIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        txtIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        csvIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        pptIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        allFileLabel.setTextColor(Color.parseColor("#676767"));
        excelLabel.setTextColor(Color.parseColor("#676767"));
        wordLabel.setTextColor(Color.parseColor("#676767"));
        pdfLabel.setTextColor(Color.parseColor("#676767"));
        txtLabel.setTextColor(Color.parseColor("#676767"));
        csvLabel.setTextColor(Color.parseColor("#676767"));
        pptLabel.setTextColor(Color.parseColor("#676767"));
        if (selectedTab == 0) {
            allFileIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            allFileLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 1) {
            excelIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            excelLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 2) {
            wordIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            wordLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 3) {
            pdfIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            pdfLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 4) {
            txtIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            txtLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 5) {
            csvIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            csvLabel.setTextColor(Color.parseColor("#D32F2F"));
        } else if (selectedTab == 6) {
            pptIndicator.setBackgroundColor(Color.parseColor("#D32F2F"));
            pptLabel.setTextColor(Color.parseColor("#D32F2F"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    /**
     * Looks up every view before the first updateTabHighlight or load uses them, wires one
     * listener per tab plus refresh, search and sort, resets the static lists and starts the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        allFileTab = inflate.findViewById(R.id.ll_all_file);
        excelTab = inflate.findViewById(R.id.ll_excel);
        wordTab = inflate.findViewById(R.id.ll_word);
        pdfTab = inflate.findViewById(R.id.ll_pdf);
        txtTab = inflate.findViewById(R.id.ll_txt);
        csvTab = inflate.findViewById(R.id.ll_csv);
        pptTab = inflate.findViewById(R.id.ll_ppt);

        allFileIndicator = inflate.findViewById(R.id.v_all_file);
        excelIndicator = inflate.findViewById(R.id.v_excel);
        wordIndicator = inflate.findViewById(R.id.v_word);
        pdfIndicator = inflate.findViewById(R.id.v_pdf);
        txtIndicator = inflate.findViewById(R.id.v_txt);
        csvIndicator = inflate.findViewById(R.id.v_csv);
        pptIndicator = inflate.findViewById(R.id.v_ppt);

        allFileLabel = inflate.findViewById(R.id.tv_all_file);
        excelLabel = inflate.findViewById(R.id.tv_excel);
        wordLabel = inflate.findViewById(R.id.tv_word);
        pdfLabel = inflate.findViewById(R.id.tv_pdf);
        txtLabel = inflate.findViewById(R.id.tv_txt);
        csvLabel = inflate.findViewById(R.id.tv_csv);
        pptLabel = inflate.findViewById(R.id.tv_ppt);

        ViewPager viewPager = inflate.findViewById(R.id.view_pager);
        emptyLayout = inflate.findViewById(R.id.ll_emty);
        // The indicators and labels it repaints are all found above this line; calling it earlier
        // would hit null fields.
        updateTabHighlight();
        fileList = inflate.findViewById(R.id.rcl_all_file);
        progressBar = inflate.findViewById(R.id.progress_file);
        refreshLayout = inflate.findViewById(R.id.reLoad_File);
        searchInput = inflate.findViewById(R.id.edtSearch);
        sortButton = inflate.findViewById(R.id.img_sort);
        refreshLayout.setColorSchemeColors(Color.parseColor("#278752"));
        allFileTab.setOnClickListener(new AllTabListener(this));
        excelTab.setOnClickListener(new ExcelTabListener(this));
        wordTab.setOnClickListener(new WordTabListener(this));
        pdfTab.setOnClickListener(new PdfTabListener(this));
        txtTab.setOnClickListener(new TxtTabListener(this));
        csvTab.setOnClickListener(new CsvTabListener(this));
        pptTab.setOnClickListener(new PptTabListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        sortButton.setOnClickListener(new SortClickListener(this));

        // Fresh empty lists let updateCounts show zero counts before any scan finishes; on the
        // first creation the static lists are still null, and updateCounts would throw on them.
        allFiles = new ArrayList();
        excelFiles = new ArrayList();
        wordFiles = new ArrayList();
        pdfFiles = new ArrayList();
        txtFiles = new ArrayList();
        csvFiles = new ArrayList();
        pptFiles = new ArrayList();
        updateCounts();
        // execute() runs onPreExecute at once, so the progress bar, list, empty layout and tabs
        // must be looked up before this call; made after the empty lists, the scan's own lists
        // are not replaced while it fills them.
        loadFiles();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so a broadcast after the view is gone
        // cannot start a load.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloadReceiver);
        for (AsyncTask<Void, Void, Void> task : tasks) {
            task.cancel(true);
        }
    }

    /**
     * Each call starts a new task without stopping earlier ones and records it in tasks; it must
     * run on the main thread, since AsyncTask.execute is called there and onPreExecute touches
     * views.
     */
    public final void loadFiles() {

        // Mode 1 scans the whole external storage, otherwise only the saved paths are listed
        if (HomeScreenActivity.scanMode == 1) {
            tasks.add(new ScanStorageTask().execute());
        } else {
            tasks.add(new ScanPathsTask().execute());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter("reload_list_all");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(reloadReceiver, filter);
    }

    /**
     * Depth-first walk that adds every plain file ending in one of the known extensions to
     * allFiles and to its type list, descending into each subdirectory. The first extension in
     * list order that the name ends with is chosen: for a.xlsx, .xls does not match because the
     * name ends in lsx, so .xlsx is found. endsWith is case-sensitive, so Report.PDF matches
     * nothing and is skipped.
     */
    public void scanDirectory(File directory) {

        String[] extensions = {".pdf", ".xls", ".xlsx", ".doc", ".docx", ".txt", ".csv", ".ppt", ".pptx"};
        List<String> extensionList = Arrays.asList(extensions);
        // listFiles returns null when the directory cannot be read or an I/O error occurs; such a
        // directory is skipped with its subtree.
        File[] children = directory.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (!children[i].isDirectory()) {
                    String type = "";
                    boolean isKnown = false;
                    for (int j = 0; j < extensionList.size(); j++) {
                        if (children[i].getName().endsWith(extensionList.get(j))) {
                            isKnown = true;
                            type = extensionList.get(j);
                            break;
                        }
                    }
                    if (isKnown) {
                        FileItem item = new FileItem(children[i].getPath(), type);
                        allFiles.add(item);
                        if (type.matches(".pdf")) {
                            pdfFiles.add(item);
                        } else if (type.matches(".xls") || type.matches(".xlsx")) {
                            excelFiles.add(item);
                        } else if (type.matches(".ppt") || type.matches(".pptx")) {
                            pptFiles.add(item);
                        } else if (type.matches(".doc") || type.matches(".docx")) {
                            wordFiles.add(item);
                        } else if (type.matches(".txt")) {
                            txtFiles.add(item);
                        } else if (type.matches(".csv")) {
                            csvFiles.add(item);
                        }
                    }
                } else {

                    scanDirectory(children[i]);
                }
            }

        }

    }

}
