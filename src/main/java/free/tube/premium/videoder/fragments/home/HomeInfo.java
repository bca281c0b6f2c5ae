package free.tube.premium.videoder.fragments.home;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListInfo;

/**
 * A page of a browse feed of videos (the home feed, and trending for Explore).
 */
public class HomeInfo extends ListInfo<InfoItem> {
    public HomeInfo(int serviceId, String id, String url, String name) {
        super(serviceId, id, url, url, name);
    }
}
