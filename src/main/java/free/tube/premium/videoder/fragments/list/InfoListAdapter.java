/*
 * Turns a list of extractor info items into RecyclerView rows, with an optional header view at
 * position 0 that shifts every item's adapter position by one. Callers add pages with
 * addInfoItemList and clear them with clearStreamItemList, and both notify the RecyclerView of the
 * change. getItemViewType returns a layout resource for each item row, and onCreateViewHolder
 * inflates it into an ItemHolder. onBindViewHolder fills the title, details, thumbnail and overlay
 * by the item's kind and wires a tap to the listener for that kind.
 */
package free.tube.premium.videoder.fragments.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.OnClickGesture;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Rows for stream, channel and playlist items (normal or mini), below an optional header view.
 * A tap on a row goes to the selection listener of its kind.
 */
public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The header's view type; a row's view type is its layout. */
    private static final int HEADER_TYPE = 0;

    /**
     * The items in display order, not counting the header; getItemsList returns this same list, so
     * callers read it live.
     */
    private final List<InfoItem> infoItemList = new ArrayList<>();
    /**
     * Read by getItemViewType; setting it does not notify, so only rows whose type is asked for
     * later use the new variant.
     */
    private boolean useMiniVariant = false;
    private View header = null;

    private OnClickGesture<StreamInfoItem> onStreamSelectedListener;
    private OnClickGesture<ChannelInfoItem> onChannelSelectedListener;
    private OnClickGesture<PlaylistInfoItem> onPlaylistSelectedListener;

    public void setOnStreamSelectedListener(OnClickGesture<StreamInfoItem> listener) {
        onStreamSelectedListener = listener;
    }

    public void setOnChannelSelectedListener(OnClickGesture<ChannelInfoItem> listener) {
        onChannelSelectedListener = listener;
    }

    public void setOnPlaylistSelectedListener(OnClickGesture<PlaylistInfoItem> listener) {
        onPlaylistSelectedListener = listener;
    }

    public void useMiniItemVariants(boolean useMiniVariant) {
        this.useMiniVariant = useMiniVariant;
    }

    /**
     * Compares by identity: setting the same view again changes nothing. Adding, removing or
     * replacing the header redraws every row, since the positions of all rows shift.
     */
    public void setHeader(View header) {
        final boolean changed = header != this.header;
        this.header = header;
        if (changed) {
            notifyDataSetChanged();
        }
    }

    public void addInfoItemList(List<? extends InfoItem> data) {
        // A null or empty page is ignored and sends no notification.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The adapter position of the first new row: with a header and 10 items, adding 5 inserts
        // positions 11 to 15.
        final int offset = infoItemList.size() + (header != null ? 1 : 0);
        infoItemList.addAll(data);
        // A range insert lets the list animate only the new rows instead of rebinding them all.
        notifyItemRangeInserted(offset, data.size());
    }

    /**
     * Clears every kind of item, not only streams; an already empty list sends no notification.
     */
    public void clearStreamItemList() {
        if (infoItemList.isEmpty()) {
            return;
        }
        infoItemList.clear();
        notifyDataSetChanged();
    }

    public List<InfoItem> getItemsList() {
        return infoItemList;
    }

    @Override
    public int getItemCount() {
        return infoItemList.size() + (header != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter position 0 is the header; later positions are shifted down by one to index
        // infoItemList.
        if (header != null) {
            if (position == 0) {
                // Zero cannot clash with the layout ids returned below, since Android resource ids
                // are never zero.
                return HEADER_TYPE;
            }
            position--;
        }
        if (infoItemList.get(position) instanceof ChannelInfoItem) {
            return R.layout.list_channel_item;
        }
        // Streams, playlists and any other items use the stream layout, in its mini form when
        // useMiniVariant is set.
        return useMiniVariant ? R.layout.list_stream_mini_item : R.layout.list_stream_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            // The header may have been shown by an earlier list view; it can have one parent only.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // ViewHolder is abstract, so the header is wrapped in an empty anonymous subclass;
            // onBindViewHolder leaves it as it is.
            return new RecyclerView.ViewHolder(header) { };
        }
        // The view type is itself the layout resource to inflate.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        // This uses the same header shift as getItemViewType: with a header, position 3 shows the
        // item at index 2.
        final InfoItem item = infoItemList.get(header != null ? position - 1 : position);
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(item.getName());
        final String thumbnail = ImageUtils.choosePreferredImage(item.getThumbnails());
        // Starts as null on each bind, so a recycled row does not keep the overlay of the item it
        // showed before.
        String overlay = null;
        if (item instanceof StreamInfoItem) {
            final StreamInfoItem stream = (StreamInfoItem) item;
            // The view count is passed as null when it is negative; the uploader name and textual
            // upload date are passed as given.
            itemHolder.details.setText(Localization.concatenateStrings(stream.getUploaderName(),
                    stream.getViewCount() >= 0
                            ? Localization.shortViewCount(holder.itemView.getContext(), stream.getViewCount())
                            : null,
                    stream.getTextualUploadDate()));
            // Only a positive duration gets an overlay; zero or less leaves it hidden.
            if (stream.getDuration() > 0) {
                overlay = Localization.getDurationString(stream.getDuration());
            }
            ImageUtils.loadThumbnail(holder.itemView.getContext(), itemHolder.thumbnail, thumbnail);
            // The listener field is read at tap time, so a listener set after binding still
            // applies; while it is null, a tap does nothing.
            itemHolder.itemView.setOnClickListener(v -> {
                if (onStreamSelectedListener != null) onStreamSelectedListener.selected(stream);
            });
        } else if (item instanceof ChannelInfoItem) {
            final ChannelInfoItem channel = (ChannelInfoItem) item;
            // A channel shows its subscriber count when that is not negative, and otherwise its
            // description.
            itemHolder.details.setText(channel.getSubscriberCount() >= 0
                    ? Localization.shortSubscriberCount(holder.itemView.getContext(), channel.getSubscriberCount())
                    : channel.getDescription());
            // Channel images go through loadAvatar, stream and playlist images through
            // loadThumbnail.
            ImageUtils.loadAvatar(holder.itemView.getContext(), itemHolder.thumbnail, thumbnail);
            itemHolder.itemView.setOnClickListener(v -> {
                if (onChannelSelectedListener != null) onChannelSelectedListener.selected(channel);
            });
        } else if (item instanceof PlaylistInfoItem) {
            final PlaylistInfoItem playlist = (PlaylistInfoItem) item;
            itemHolder.details.setText(playlist.getUploaderName());
            // A negative stream count leaves the playlist without an overlay.
            if (playlist.getStreamCount() >= 0) {
                overlay = Localization.localizeStreamCount(holder.itemView.getContext(), playlist.getStreamCount());
            }
            ImageUtils.loadThumbnail(holder.itemView.getContext(), itemHolder.thumbnail, thumbnail);
            itemHolder.itemView.setOnClickListener(v -> {
                if (onPlaylistSelectedListener != null) onPlaylistSelectedListener.selected(playlist);
            });
        }
        // The overlay field is null for a layout without an item_overlay view, and such rows skip
        // this step.
        if (itemHolder.overlay != null) {
            itemHolder.overlay.setText(overlay);
            itemHolder.overlay.setVisibility(overlay == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once per inflated row; the same ids serve every item layout, and
     * any view a layout lacks is left null.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView details;
        final TextView overlay;

        ItemHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_thumbnail);
            title = itemView.findViewById(R.id.item_title);
            details = itemView.findViewById(R.id.item_details);
            overlay = itemView.findViewById(R.id.item_overlay);
        }
    }
}
