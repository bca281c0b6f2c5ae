/*
 * Declares the Room database over four tables: streams, their viewing history, local playlists and
 * the playlist-to-stream positions. It hands out the three DAOs that read and write them, with
 * date and stream-type columns passing through Converters.
 */
package free.tube.premium.videoder.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import free.tube.premium.videoder.database.history.dao.StreamHistoryDAO;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntity;
import free.tube.premium.videoder.database.playlist.dao.PlaylistDAO;
import free.tube.premium.videoder.database.playlist.model.PlaylistEntity;
import free.tube.premium.videoder.database.playlist.model.PlaylistStreamEntity;
import free.tube.premium.videoder.database.stream.dao.StreamDAO;
import free.tube.premium.videoder.database.stream.model.StreamEntity;

/**
 * The local library: streams, their viewing history, and local playlists with their streams.
 */
@Database(
        entities = {
                StreamEntity.class,
                StreamHistoryEntity.class,
                PlaylistEntity.class,
                PlaylistStreamEntity.class
        },
        version = 1,
        exportSchema = false
)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // PlayTubeDatabase opens the file under this name; a different name opens a separate, empty
    // database.
    public static final String DATABASE_NAME = "playtube.db";

    // Room generates the implementation of each accessor below; callers get DAOs bound to this
    // database.
    public abstract StreamDAO streamDAO();

    public abstract StreamHistoryDAO streamHistoryDAO();

    public abstract PlaylistDAO playlistDAO();
}
