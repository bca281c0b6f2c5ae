/*
 * Writes and reads the viewing history. addViews records views in rows keyed by stream and access
 * date. The two read queries join the history to streams to list each viewed stream once, with the
 * date of its latest view.
 */
package free.tube.premium.videoder.database.history.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import free.tube.premium.videoder.database.history.model.StreamHistoryEntity;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntry;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Room generates a subclass that implements the abstract methods. The concrete addViews then
 * combines two of them inside one transaction.
 */
@Dao
public abstract class StreamHistoryDAO {

    /**
     * Returns the new rowid, or -1 when a row with the same stream_id and access_date already
     * exists, since those two columns form the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertIgnore(StreamHistoryEntity entry);

    /**
     * Returns the number of rows changed, 0 when no row has that stream and date.
     */
    @Query("UPDATE stream_history SET repeat_count = repeat_count + :count"
            + " WHERE stream_id = :streamId AND access_date = :accessDate")
    public abstract int increaseRepeatCount(long streamId, OffsetDateTime accessDate, long count);

    /**
     * Records count views of the stream at accessDate: a new row, or a higher repeat count for
     * the row already at that date.
     */
    @Transaction
    public void addViews(final long streamId, final OffsetDateTime accessDate, final long count) {
        // For example, with row (5, t, 1) stored, addViews(5, t, 2) has its insert ignored (-1),
        // and the update raises repeat_count to 3. The transaction keeps another write from
        // slipping in between the two steps.
        if (insertIgnore(new StreamHistoryEntity(streamId, accessDate, count)) == -1) {
            // The date must be the exact value that was passed to the insert, because the update
            // matches access_date by equality.
            increaseRepeatCount(streamId, accessDate, count);
        }
    }

    /**
     * Returns how many history rows were removed; the stream row itself stays.
     */
    @Query("DELETE FROM stream_history WHERE stream_id = :streamId")
    public abstract int deleteStreamHistory(long streamId);

    /**
     * Each viewed stream once, with its latest view, newest first.
     */
    @Query("SELECT s.uid AS uid, s.service_id AS serviceId, s.url AS url, s.title AS title,"
            + " s.uploader AS uploader, s.duration AS duration, s.thumbnail_url AS thumbnailUrl,"
            + " MAX(h.access_date) AS accessDate"
            + " FROM streams s INNER JOIN stream_history h ON h.stream_id = s.uid"
            + " GROUP BY s.uid ORDER BY accessDate DESC, s.uid DESC")
    public abstract List<StreamHistoryEntry> getHistory();

    /**
     * Each viewed stream with its latest view date, newest first.
     */
    @Query("SELECT s.uid AS streamId, s.service_id AS serviceId, s.url AS url, s.title AS title,"
            + " s.stream_type AS streamType, s.duration AS duration, s.uploader AS uploader,"
            + " s.uploader_id AS uploaderId, s.thumbnail_url AS thumbnailUrl,"
            + " MAX(h.access_date) AS latestAccessDate"
            + " FROM streams s INNER JOIN stream_history h ON h.stream_id = s.uid"
            + " GROUP BY s.uid ORDER BY latestAccessDate DESC, s.uid DESC")
    public abstract List<StreamStatisticsEntry> getStatistics();
}
