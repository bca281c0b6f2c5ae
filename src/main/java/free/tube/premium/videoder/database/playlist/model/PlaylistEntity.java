package free.tube.premium.videoder.database.playlist.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A local playlist; without its own thumbnail it shows the thumbnail of its first stream.
 */
@Entity(tableName = PlaylistEntity.PLAYLIST_TABLE)
public class PlaylistEntity {
    public static final String PLAYLIST_TABLE = "playlists";
    public static final String PLAYLIST_ID = "uid";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = PLAYLIST_ID)
    public long uid;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "thumbnail_url")
    public String thumbnailUrl;

    public PlaylistEntity(final String name, final String thumbnailUrl) {
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }
}
