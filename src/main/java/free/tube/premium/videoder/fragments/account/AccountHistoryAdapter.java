/*
 * Shows a list of AccountHistoryItem entries in a RecyclerView, one inflated row per item, and
 * reports taps back through a Listener. Callers replace the whole list with setItems, after which
 * onBindViewHolder fills each reused row from the item at its position. A tap on the row calls
 * onItemClicked, and a tap on the row's menu button calls onItemMenuClicked with that button as
 * anchor.
 */
package free.tube.premium.videoder.fragments.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryAdapter extends RecyclerView.Adapter<AccountHistoryAdapter.ViewHolder> {

    public interface Listener {
        void onItemClicked(AccountHistoryItem item);
        void onItemMenuClicked(AccountHistoryItem item, View anchor);
    }

    private final Context context;
    private final Listener listener;
    /**
     * The adapter's own list; it is never null, so getItemCount and onBindViewHolder need no null
     * check.
     */
    private final List<AccountHistoryItem> items = new ArrayList<>();

    public AccountHistoryAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list don't
     * reach the adapter; null gives an empty list. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setItems(List<AccountHistoryItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_account_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountHistoryItem item = items.get(position);

        holder.title.setText(item.title);
        holder.subtitle.setText(item.uploader);

        // Both branches set visibility because holders are reused: a row that showed a duration
        // earlier must be hidden again for an item whose duration is 0 or negative.
        if (item.duration > 0) {
            holder.duration.setText(Localization.getDurationString(item.duration));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        // A null or empty URL shows the logobanner drawable, which also replaces any image left
        // from the holder's previous item.
        if (!TextUtils.isEmpty(item.thumbnailUrl)) {
            ImageUtils.loadThumbnail(context, holder.thumbnail, item.thumbnailUrl);
        } else {
            holder.thumbnail.setImageResource(R.drawable.logobanner);
        }

        // Listeners are reset on every bind so they capture this item rather than one from an
        // earlier binding; with a null listener, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClicked(item);
        });

        holder.btnMenu.setOnClickListener(view -> {
            if (listener != null) listener.onItemMenuClicked(item, holder.btnMenu);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView duration;
        TextView title;
        TextView subtitle;
        View btnMenu;

        /**
         * Finds the row's child views once per inflated row, so later binds don't search the view
         * hierarchy again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            duration = itemView.findViewById(R.id.duration);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            btnMenu = itemView.findViewById(R.id.btn_menu);
        }
    }
}
