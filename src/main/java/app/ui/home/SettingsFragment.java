/*
 * Builds the settings screen. Each row gets its own listener that holds this fragment, and a
 * search dialog is created each time the view is created and shown when the search icon is tapped.
 * The dialog and its input are kept in public fields, where listeners given this fragment can
 * reach them.
 */
package app.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixrania.excelviewer.sheets.R;

/**
 * Settings: language, privacy policy and share rows, and a search icon that opens the search
 * dialog.
 */
public class SettingsFragment extends Fragment {
    /**
     * Read by ShareClickListener.
     */
    public static int selectedIndex;
    public EditText searchInput;
    public Dialog searchDialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        inflate.findViewById(R.id.ll_language).setOnClickListener(new LanguageClickListener(this));
        inflate.findViewById(R.id.ll_privacy).setOnClickListener(new PrivacyClickListener(this));
        inflate.findViewById(R.id.ll_share).setOnClickListener(new ShareClickListener(this));

        // The dialog is built here and not at click time, so searchInput is set once the view
        // exists. Each new view replaces both fields.
        searchDialog = new Dialog(requireContext());
        searchDialog.setContentView(R.layout.dialog_search);
        // The lookup works only after setContentView has given the dialog its layout, so this
        // order is needed.
        searchInput = searchDialog.findViewById(R.id.edt_search_dialog);
        searchDialog.findViewById(R.id.tv_clear_search).setOnClickListener(new ClearSearchClickListener(this));
        inflate.findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.show();
            }
        });
        return inflate;
    }
}
