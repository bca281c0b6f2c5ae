package free.tube.premium.videoder.fragments.subscription;

import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

/**
 * The channels the signed-in account is subscribed to (browse FEchannels).
 */
public class SubscriptionInfo extends ListInfo<ChannelInfoItem> {
    public SubscriptionInfo(int serviceId, String id, String url, String name) {
        super(serviceId, id, url, url, name);
    }
}
