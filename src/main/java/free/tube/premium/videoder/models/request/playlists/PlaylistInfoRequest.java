package free.tube.premium.videoder.models.request.playlists;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * Browse of a playlist page ("VL" + playlist id).
 */
public class PlaylistInfoRequest extends InnertubeRequest {
    public String browseId;
}
