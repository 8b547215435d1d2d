/*
 * Shows a list of files as RecyclerView rows and opens the tapped one in a viewer.
 * onCreateViewHolder inflates item_file and FileViewHolder keeps its name view. onBindViewHolder
 * fills that view from the FileItem at the position and sets a click listener that starts a viewer
 * activity with the item's path. The adapter holds the caller's list, and getItemCount reads its
 * size on each call.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.excelviewer.sheets.R;
import com.ixrania.excelviewer.sheets.ui.OfficeViewerScreenActivity;
import com.ixrania.excelviewer.sheets.ui.PDFViewActivity;

import app.model.FileItem;

import java.io.File;
import java.util.List;

/**
 * Shows each file's name; a tap opens the file in the viewer that SplashActivity would pick.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    public final Context context;
    public final List<FileItem> files;

    public FileListAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_file_name);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        final FileItem item = files.get(position);
        // Only the last path segment is shown, so "/sdcard/docs/report.xlsx" shows as
        // "report.xlsx".
        holder.nameText.setText(new File(item.path).getName());
        // The listener is set again on every bind because holders are recycled, and it must open
        // the item now bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Same routing and extras as SplashActivity uses for a file handed in.
                if (item.path.contains(".pdf")) {
                    intent = new Intent(context, PDFViewActivity.class);
                    intent.putExtra("path", item.path);
                    intent.putExtra("fileOut", "fileout");
                } else {
                    intent = new Intent(context, OfficeViewerScreenActivity.class);
                    intent.putExtra("path", item.path);
                    intent.putExtra("fileout", "fileout");
                }
                // Android throws here if context is not an Activity and the intent has no
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
