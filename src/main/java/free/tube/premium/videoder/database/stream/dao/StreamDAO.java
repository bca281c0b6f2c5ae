package free.tube.premium.videoder.database.stream.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import free.tube.premium.videoder.database.stream.model.StreamEntity;

@Dao
public abstract class StreamDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertIgnore(StreamEntity stream);

    @Update
    public abstract int update(StreamEntity stream);

    @Query("SELECT uid FROM streams WHERE service_id = :serviceId AND url = :url")
    public abstract Long getStreamId(int serviceId, String url);

    /**
     * Inserts the stream, or, when its service and url are already stored, overwrites that row
     * with the given data. Returns the stream's uid either way.
     */
    @Transaction
    public long upsert(final StreamEntity stream) {
        final long insertedId = insertIgnore(stream);
        if (insertedId != -1) {
            stream.uid = insertedId;
            return insertedId;
        }
        stream.uid = getStreamId(stream.serviceId, stream.url);
        update(stream);
        return stream.uid;
    }
}
