/*
 * Holds one channel page's data; ChannelFragment reads it in handleResult and keeps the subscribed
 * flag up to date.
 */
package free.tube.premium.videoder.fragments.list.channel;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A channel page: its videos, and the header's avatar, subscriber count and whether the
 * signed-in account is subscribed.
 */
public class ChannelInfo extends ListInfo<StreamInfoItem> {
    /**
     * Stays -1 until a count is set, so the header hides the line.
     */
    private long subscriberCount = -1;
    private boolean subscribed;
    /**
     * Starts as an empty list, so a channel without avatars needs no null check.
     */
    private List<Image> avatars = Collections.emptyList();

    public ChannelInfo(int serviceId, String channelId, String url, String name) {
        // The channel id becomes the info's id, which getChannelId returns; the url fills both url
        // arguments.
        super(serviceId, channelId, url, url, name);
    }

    public String getChannelId() {
        return getId();
    }

    /** -1 when the channel hides it. */
    public long getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(long subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<Image> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<Image> avatars) {
        this.avatars = avatars;
    }
}
