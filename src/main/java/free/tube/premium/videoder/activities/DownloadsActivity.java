/*
 * Shows the downloads folder as a list whose rows open their file in another app. Each onResume
 * re-reads the folder, sorts the files, hands them to the inner adapter, and shows the empty-state
 * view only when nothing is found. A row tap goes to openFile, which turns the file into a content
 * URI through FileProvider and sends a view intent carrying a read grant and a MIME type guessed
 * from the extension. getDownloadsFolder is static, so it needs only a Context and no activity
 * instance.
 */
package free.tube.premium.videoder.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.ThemeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files in the app's downloads folder, newest first; a tap opens a file with its viewer.
 */
public class DownloadsActivity extends BaseActivity {

    /**
     * Both fields are set in onCreate, which runs before onResume, so they exist by the time
     * loadFiles uses them.
     */
    private DownloadsAdapter adapter;
    private View emptyStateView;

    /**
     * The folder downloads are saved to: the app's own Download folder on external storage, or
     * "downloads" in its internal files when there is no external storage.
     */
    public static File getDownloadsFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "downloads");
        }
        // Creates the folder on first use, and does nothing when it already exists.
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and the inflated views pick it up.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        Toolbar toolbar = findViewById(R.id.default_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.downloads_title);
        }

        RecyclerView itemsList = findViewById(R.id.items_list);
        itemsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadsAdapter();
        itemsList.setAdapter(adapter);

        emptyStateView = findViewById(R.id.empty_state_view);
        TextView emptyMessage = findViewById(R.id.empty_message);
        emptyMessage.setText(R.string.downloads_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so downloads finished meanwhile show up.
        loadFiles();
    }

    private void loadFiles() {
        // The File::isFile filter leaves out subfolders. listFiles returns null when the folder
        // cannot be read, which is turned into an empty list.
        File[] found = getDownloadsFolder(this).listFiles(File::isFile);
        List<File> files = found == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(found));
        // b is compared with a, which sorts newest first. For example a file modified at 200 comes
        // before one modified at 100.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.setFiles(files);
        emptyStateView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openFile(File file) {
        Uri uri;
        try {
            // The authority must match a FileProvider declared for the app. getUriForFile throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths, and the toast then replaces opening the file.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, R.string.no_app_to_open_intent, Toast.LENGTH_LONG).show();
            return;
        }
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType != null ? mimeType : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        SharedUtils.openIntentInApp(this, intent);
    }

    private class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {
        /**
         * The adapter keeps its own list, so setFiles copies the entries in, and later changes to
         * the caller's list do not reach it until the next call.
         */
        private final List<File> files = new ArrayList<>();

        void setFiles(List<File> newFiles) {
            files.clear();
            files.addAll(newFiles);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files.get(position);
            Context context = holder.itemView.getContext();
            holder.name.setText(file.getName());
            Date modified = new Date(file.lastModified());
            // The format string receives the short file size (for example "1.2 MB") and the
            // modification date and time in the user's locale.
            holder.details.setText(context.getString(R.string.downloads_file_details,
                    Formatter.formatShortFileSize(context, file.length()),
                    DateFormat.getMediumDateFormat(context).format(modified) + " "
                            + DateFormat.getTimeFormat(context).format(modified)));
            // The listener captures this row's file and is replaced on every bind, so a recycled
            // row always opens the file it currently shows.
            holder.itemView.setOnClickListener(v -> openFile(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Holds each row's two text views, looked up once when the row is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView details;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.download_file_name);
                details = itemView.findViewById(R.id.download_file_details);
            }
        }
    }
}
