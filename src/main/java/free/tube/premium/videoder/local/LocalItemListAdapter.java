/*
 * Shows a growing list of local items as stream rows. Items are appended through addItems and
 * dropped all at once through clearStreamItemList, and each change sends the matching RecyclerView
 * notification. When a row is bound, its views are filled only if its item is a
 * StreamStatisticsEntry, and clicks on the row and its button are wired to that item. The listener
 * is read when a click happens, not when the row is bound, so setting or unsetting it also changes
 * rows already on screen.
 */
package free.tube.premium.videoder.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.OnClickGesture;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a local list: viewed streams (thumbnail, title, uploader and a
 * "more" button). A tap calls the selected listener's selected, the button its more.
 */
public class LocalItemListAdapter extends RecyclerView.Adapter<LocalItemListAdapter.StreamViewHolder> {
    /**
     * Used both to inflate rows and to load thumbnails.
     */
    private final Context context;
    /**
     * Adapter positions index straight into this list, which only grows until it is cleared.
     */
    private final List<LocalItem> localItems = new ArrayList<>();
    /**
     * While null, taps on rows and on their buttons do nothing.
     */
    private OnClickGesture<LocalItem> selectedListener;

    public LocalItemListAdapter(final Context context) {
        this.context = context;
    }

    public void setSelectedListener(final OnClickGesture<LocalItem> listener) {
        this.selectedListener = listener;
    }

    public void unsetSelectedListener() {
        this.selectedListener = null;
    }

    /**
     * A null or empty list is ignored, and then no notification is sent. Otherwise only the new
     * range is announced: with 3 rows present and 2 added, this calls notifyItemRangeInserted(3,
     * 2).
     */
    public void addItems(final List<? extends LocalItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        final int start = localItems.size();
        localItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Returns early on an empty list so no change is announced. Otherwise every row is dropped,
     * which is why a full data-set change is sent.
     */
    public void clearStreamItemList() {
        if (localItems.isEmpty()) {
            return;
        }
        localItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new StreamViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_local_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final StreamViewHolder holder, final int position) {
        final LocalItem item = localItems.get(position);
        // Only stream statistics entries put a title, uploader and thumbnail into the row; other
        // kinds of item leave the views as they are.
        if (item instanceof StreamStatisticsEntry) {
            final StreamStatisticsEntry entry = (StreamStatisticsEntry) item;
            holder.title.setText(entry.title);
            holder.uploader.setText(entry.uploader);
            ImageUtils.loadThumbnail(context, holder.thumbnail, entry.thumbnailUrl);
        }
        // The lambda keeps the item of this binding and checks the listener at tap time, so
        // calling unsetSelectedListener after binding stops the callbacks.
        holder.itemView.setOnClickListener(view -> {
            if (selectedListener != null) {
                selectedListener.selected(item);
            }
        });
        // The button's own view goes to more along with the item.
        holder.more.setOnClickListener(view -> {
            if (selectedListener != null) {
                selectedListener.more(item, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return localItems.size();
    }

    /**
     * Looks up the four child views once for each inflated row, so binding does not search the
     * layout again.
     */
    static class StreamViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView uploader;
        final View more;

        StreamViewHolder(final View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_thumbnail);
            title = itemView.findViewById(R.id.item_title);
            uploader = itemView.findViewById(R.id.item_uploader);
            more = itemView.findViewById(R.id.item_more);
        }
    }
}
