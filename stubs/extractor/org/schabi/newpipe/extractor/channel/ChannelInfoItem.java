/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.channel;

import org.schabi.newpipe.extractor.InfoItem;

/** A channel in a list. The subscriber count is -1 when unknown. */
public class ChannelInfoItem extends InfoItem {
    private long subscriberCount = -1;
    private String description;

    public ChannelInfoItem(final int serviceId, final String url, final String name) {
        super(serviceId, url, name);
    }

    public long getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(final long subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
