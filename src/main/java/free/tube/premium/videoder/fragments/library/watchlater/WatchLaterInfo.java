/*
 * Holds the stream items of the watch later playlist; the given url is passed as both the url and
 * the original url.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The signed-in account's watch later playlist (WL).
 */
public class WatchLaterInfo extends ListInfo<StreamInfoItem> {
    public WatchLaterInfo(int serviceId, String id, String url, String name) {
        super(serviceId, id, url, url, name);
    }
}
