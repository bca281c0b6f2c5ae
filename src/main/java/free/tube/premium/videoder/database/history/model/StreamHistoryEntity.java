/*
 * Room entity for stream_history: one row per stream and access date, counting views in
 * repeat_count. The foreign key deletes or renumbers a stream's rows together with the stream.
 */
package free.tube.premium.videoder.database.history.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import free.tube.premium.videoder.database.stream.model.StreamEntity;

import java.time.OffsetDateTime;

/**
 * One viewing of a stream; views within the same second add to repeat_count of one row.
 */
@Entity(tableName = StreamHistoryEntity.STREAM_HISTORY_TABLE,
        primaryKeys = {StreamHistoryEntity.JOIN_STREAM_ID, StreamHistoryEntity.STREAM_ACCESS_DATE},
        indices = {@Index(value = {StreamHistoryEntity.JOIN_STREAM_ID})},
        foreignKeys = {@ForeignKey(entity = StreamEntity.class,
                parentColumns = StreamEntity.STREAM_ID,
                childColumns = StreamHistoryEntity.JOIN_STREAM_ID,
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)})
public class StreamHistoryEntity {
    // The annotations use these names, so changing one changes the schema. The DAO's SQL spells
    // the names literally and would have to change with them.
    public static final String STREAM_HISTORY_TABLE = "stream_history";
    public static final String JOIN_STREAM_ID = "stream_id";
    public static final String STREAM_ACCESS_DATE = "access_date";
    public static final String STREAM_REPEAT_COUNT = "repeat_count";

    // Must be the uid of an existing streams row, because the foreign key refuses an orphan.
    @ColumnInfo(name = JOIN_STREAM_ID)
    public long streamId;

    // Part of the primary key, so it cannot be null. It is stored as epoch milliseconds through
    // Converters.
    @NonNull
    @ColumnInfo(name = STREAM_ACCESS_DATE)
    public OffsetDateTime accessDate;

    // The number of views recorded at this date; addViews adds to it rather than inserting a
    // second row.
    @ColumnInfo(name = STREAM_REPEAT_COUNT)
    public long repeatCount;

    // Room also uses this constructor to build rows it reads, matching the parameters to columns
    // by name.
    public StreamHistoryEntity(final long streamId, @NonNull final OffsetDateTime accessDate,
                               final long repeatCount) {
        this.streamId = streamId;
        this.accessDate = accessDate;
        this.repeatCount = repeatCount;
    }
}
