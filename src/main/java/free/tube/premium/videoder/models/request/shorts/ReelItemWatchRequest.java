package free.tube.premium.videoder.models.request.shorts;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * Asks for a short to start the shorts feed with (reel/reel_item_watch, no seed video); the
 * answer names it in replacementEndpoint.reelWatchEndpoint.videoId.
 */
public class ReelItemWatchRequest extends InnertubeRequest {
    public String params = "CA8%3D";
    public String inputType = "REEL_WATCH_INPUT_TYPE_SEEDLESS";
}
