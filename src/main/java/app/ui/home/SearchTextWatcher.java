/*
 * Acts on each finished edit of the search box. It stores the whole text as the fragment's
 * searchQuery, then starts a new FilterTask on the fragment and records it in the fragment's
 * tasks.
 */
package app.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the current tab by the typed text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final HomeFragment fragment;

    public SearchTextWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only afterTextChanged acts, and the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is stored before the task is started, and each edit starts one more task.
        fragment.searchQuery = s.toString();
        fragment.tasks.add(fragment.new FilterTask().execute());
    }
}
