package free.tube.premium.videoder.util;

import android.view.View;

/**
 * Click callbacks of a list adapter's items: a tap selects the item, the item's menu button asks
 * for more, and an item may ask the list to reload.
 */
public abstract class OnClickGesture<T> {

    public abstract void selected(T selectedItem);

    public void more(T selectedItem, View view) {
        // Optional
    }

    public void reloadData() {
        // Optional
    }
}
