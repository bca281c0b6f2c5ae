/*
 * Shows playlist rows in a RecyclerView: each row gets its name, a localized stream count, the raw
 * count on the thumbnail overlay, a thumbnail or placeholder, and an optional menu button. Taps on
 * the row and on the menu button go to the listener with that row's item. Each holder keeps its
 * generated binding, so binding a row reuses its views without looking them up again.
 */
package free.tube.premium.videoder.fragments.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.ItemAccountPlaylistBinding;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows playlist rows; the list is private and changes only through setItems.
 */
public class AccountPlaylistAdapter extends RecyclerView.Adapter<AccountPlaylistAdapter.ViewHolder> {

    /**
     * Both callbacks get the item captured when the row was bound, not a position; the menu
     * callback also gets the button as a popup anchor.
     */
    public interface Listener {
        void onItemClicked(AccountPlaylistItem item);
        void onItemMenuClicked(AccountPlaylistItem item, View anchor);
    }

    /**
     * Used for inflating rows, localizing counts and loading thumbnails.
     */
    private final Context context;
    private final Listener listener;
    private final List<AccountPlaylistItem> items = new ArrayList<>();

    public AccountPlaylistAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given entries, so later changes to the list itself are not seen (changes to the
     * items are, after notifyDataSetChanged); null clears the list. Every row is rebound.
     */
    public void setItems(List<AccountPlaylistItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAccountPlaylistBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountPlaylistItem item = items.get(position);
        ItemAccountPlaylistBinding binding = holder.binding;

        binding.title.setText(item.name);
        // The subtitle is localized text, while the overlay shows only the digits, e.g. 12 becomes
        // "12".
        binding.subtitle.setText(Localization.localizeStreamCount(context, item.streamCount));
        binding.overlayCount.setText(String.valueOf(item.streamCount));

        if (!TextUtils.isEmpty(item.thumbnailUrl)) {
            ImageUtils.loadThumbnail(context, binding.thumbnail, item.thumbnailUrl);
        } else {
            // A placeholder keeps a recycled holder from showing the previous row's picture.
            binding.thumbnail.setImageResource(R.drawable.logobanner);
        }

        // Set on every bind, so a recycled holder never keeps the previous row's button state;
        // GONE frees the button's space.
        binding.btnMenu.setVisibility(item.showMenu ? View.VISIBLE : View.GONE);

        // Replaced on every bind so taps report this row's item; a null listener makes taps do
        // nothing.
        binding.getRoot().setOnClickListener(view -> {
            if (listener != null) listener.onItemClicked(item);
        });

        binding.btnMenu.setOnClickListener(view -> {
            if (listener != null) listener.onItemMenuClicked(item, binding.btnMenu);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAccountPlaylistBinding binding;

        ViewHolder(ItemAccountPlaylistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
