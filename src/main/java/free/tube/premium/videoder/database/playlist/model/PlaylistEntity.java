/*
 * Room entity for the playlists table: one row per local playlist. Rows of playlist_stream_join
 * that reference it are removed with it by cascade.
 */
package free.tube.premium.videoder.database.playlist.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A local playlist; it shows the thumbnail of its first stream.
 */
@Entity(tableName = PlaylistEntity.PLAYLIST_TABLE)
public class PlaylistEntity {
    public static final String PLAYLIST_TABLE = "playlists";
    public static final String PLAYLIST_ID = "uid";

    /**
     * Left at 0 before insert so Room generates the id, which PlaylistDAO.insert returns.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = PLAYLIST_ID)
    public long uid;

    @ColumnInfo(name = "name")
    public String name;

    public PlaylistEntity(final String name) {
        this.name = name;
    }
}
