package free.tube.premium.videoder.fragments.library.history;

import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The signed-in account's watch history (browse FEhistory), newest first.
 */
public class HistoryInfo extends ListInfo<StreamInfoItem> {
    public HistoryInfo(int serviceId, String id, String url, String name) {
        super(serviceId, id, url, url, name);
    }
}
