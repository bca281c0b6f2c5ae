/*
 * Room entity for playlist_stream_join, which links each playlist position to a stream. Both
 * foreign keys cascade, so deleting a playlist or a stream removes the matching positions. The
 * composite key allows one stream per position, while a stream may fill several positions.
 */
package free.tube.premium.videoder.database.playlist.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import free.tube.premium.videoder.database.stream.model.StreamEntity;

/**
 * A stream at a position (join_index) of a local playlist.
 */
@Entity(tableName = PlaylistStreamEntity.PLAYLIST_STREAM_JOIN_TABLE,
        primaryKeys = {PlaylistStreamEntity.JOIN_PLAYLIST_ID, PlaylistStreamEntity.JOIN_INDEX},
        indices = {@Index(value = {PlaylistStreamEntity.JOIN_STREAM_ID})},
        foreignKeys = {
                @ForeignKey(entity = PlaylistEntity.class,
                        parentColumns = PlaylistEntity.PLAYLIST_ID,
                        childColumns = PlaylistStreamEntity.JOIN_PLAYLIST_ID,
                        onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE),
                @ForeignKey(entity = StreamEntity.class,
                        parentColumns = StreamEntity.STREAM_ID,
                        childColumns = PlaylistStreamEntity.JOIN_STREAM_ID,
                        onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)})
public class PlaylistStreamEntity {
    // The annotations use these names, so changing one changes the schema. PlaylistDAO's SQL
    // spells them literally and would have to change with them.
    public static final String PLAYLIST_STREAM_JOIN_TABLE = "playlist_stream_join";
    public static final String JOIN_PLAYLIST_ID = "playlist_id";
    public static final String JOIN_STREAM_ID = "stream_id";
    public static final String JOIN_INDEX = "join_index";

    // Together with join_index this is the primary key, so one playlist cannot have two rows at
    // the same position.
    @ColumnInfo(name = JOIN_PLAYLIST_ID)
    public long playlistId;

    // Indexed so that cascades on a stream's delete or uid change find its rows without scanning
    // the table.
    @ColumnInfo(name = JOIN_STREAM_ID)
    public long streamId;

    // Positions are ordered by value, and gaps are allowed. getNextJoinIndex returns the maximum
    // plus one, e.g. stored indexes 0, 1 and 4 give 5.
    @ColumnInfo(name = JOIN_INDEX)
    public int joinIndex;

    // Inserting a position already used in the same playlist breaks the primary key, so the plain
    // @Insert fails instead of replacing the row.
    public PlaylistStreamEntity(final long playlistId, final long streamId, final int joinIndex) {
        this.playlistId = playlistId;
        this.streamId = streamId;
        this.joinIndex = joinIndex;
    }
}
