package free.tube.premium.videoder.models.request.playlists;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * Saves a playlist to (like/like) or removes it from (like/removelike) the account's library.
 */
public class PlaylistRequest extends InnertubeRequest {
    public Target target;

    public static class Target {
        public String playlistId;
    }
}
