package free.tube.premium.videoder.database.playlist;

/**
 * A local playlist with its thumbnail and its number of streams (query result of
 * PlaylistDAO.getPlaylistMetadata).
 */
public class PlaylistMetadataEntry {
    public long uid;
    public String name;
    public String thumbnailUrl;
    public long streamCount;
}
