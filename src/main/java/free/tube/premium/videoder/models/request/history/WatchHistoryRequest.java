package free.tube.premium.videoder.models.request.history;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * Clears the signed-in account's watch history (history/clear_watch_history).
 */
public class WatchHistoryRequest extends InnertubeRequest {
}
