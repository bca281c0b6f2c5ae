package free.tube.premium.videoder.models.request.channel;

import free.tube.premium.videoder.models.request.InnertubeRequest;

import java.util.List;

/**
 * Subscribes to (subscription/subscribe) or unsubscribes from (subscription/unsubscribe) channels.
 */
public class SubscribeRequest extends InnertubeRequest {
    public List<String> channelIds;
}
