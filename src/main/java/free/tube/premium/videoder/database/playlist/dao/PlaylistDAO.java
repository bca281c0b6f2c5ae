package free.tube.premium.videoder.database.playlist.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import free.tube.premium.videoder.database.playlist.PlaylistMetadataEntry;
import free.tube.premium.videoder.database.playlist.model.PlaylistEntity;
import free.tube.premium.videoder.database.playlist.model.PlaylistStreamEntity;
import free.tube.premium.videoder.database.stream.model.StreamEntity;

import java.util.List;

@Dao
public abstract class PlaylistDAO {

    @Insert
    public abstract long insert(PlaylistEntity playlist);

    @Insert
    public abstract void insert(PlaylistStreamEntity playlistStream);

    /**
     * The position after the playlist's last stream; 0 for an empty playlist.
     */
    @Query("SELECT COALESCE(MAX(join_index) + 1, 0) FROM playlist_stream_join"
            + " WHERE playlist_id = :playlistId")
    public abstract int getNextJoinIndex(long playlistId);

    /**
     * Also removes the playlist's stream positions (foreign key cascade).
     */
    @Query("DELETE FROM playlists WHERE uid = :playlistId")
    public abstract int deletePlaylist(long playlistId);

    /**
     * Every playlist by name, with the thumbnail of its first stream and its number of streams.
     */
    @Query("SELECT p.uid AS uid, p.name AS name,"
            + " (SELECT s.thumbnail_url FROM playlist_stream_join j"
            + " INNER JOIN streams s ON s.uid = j.stream_id WHERE j.playlist_id = p.uid"
            + " ORDER BY j.join_index LIMIT 1) AS thumbnailUrl,"
            + " (SELECT COUNT(*) FROM playlist_stream_join c WHERE c.playlist_id = p.uid)"
            + " AS streamCount"
            + " FROM playlists p ORDER BY p.name COLLATE NOCASE ASC, p.uid ASC")
    public abstract List<PlaylistMetadataEntry> getPlaylistMetadata();

    /**
     * The streams of the playlist in their order.
     */
    @Query("SELECT s.* FROM streams s INNER JOIN playlist_stream_join j ON j.stream_id = s.uid"
            + " WHERE j.playlist_id = :playlistId ORDER BY j.join_index ASC")
    public abstract List<StreamEntity> getPlaylistStreams(long playlistId);
}
