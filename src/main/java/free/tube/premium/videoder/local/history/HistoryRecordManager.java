package free.tube.premium.videoder.local.history;

import android.content.Context;

import androidx.annotation.NonNull;

import free.tube.premium.videoder.database.AppDatabase;
import free.tube.premium.videoder.database.LiveQuery;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.database.history.dao.StreamHistoryDAO;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntity;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntry;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.database.stream.dao.StreamDAO;
import free.tube.premium.videoder.database.stream.model.StreamEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The local viewing history. Every source runs on the io scheduler.
 */
public class HistoryRecordManager {
    private final AppDatabase database;
    private final StreamDAO streamTable;
    private final StreamHistoryDAO streamHistoryTable;

    public HistoryRecordManager(final Context context) {
        database = PlayTubeDatabase.getInstance(context);
        streamTable = database.streamDAO();
        streamHistoryTable = database.streamHistoryDAO();
    }

    /**
     * Records one view of the stream now: the stream row is inserted or updated, then a history
     * row is added (or its repeat count raised within the same second). Emits the stream's uid.
     */
    public Maybe<Long> onViewed(@NonNull final StreamInfoItem item) {
        return Maybe.fromCallable(() -> database.runInTransaction(() -> {
            final long streamId = streamTable.upsert(new StreamEntity(item));
            streamHistoryTable.addViews(streamId, now(), 1);
            return streamId;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Records count views now of a stream already stored; fails if there is no such stream.
     */
    public Completable viewedStreamHistory(final long streamId, final long count) {
        return Completable.fromAction(() -> streamHistoryTable.addViews(streamId, now(), count))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Removes every view of the stream; emits the number of history rows deleted.
     */
    public Single<Integer> deleteStreamHistory(final long streamId) {
        return Single.fromCallable(() -> streamHistoryTable.deleteStreamHistory(streamId))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each viewed stream once, newest view first.
     */
    public Single<List<StreamHistoryEntry>> getStreamHistory() {
        return Single.fromCallable(streamHistoryTable::getHistory)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The viewed streams with their latest view, newest first; emits again
     * whenever the streams or the history change.
     */
    public Flowable<List<StreamStatisticsEntry>> getStreamStatistics() {
        return LiveQuery.flowable(database,
                new String[]{StreamEntity.STREAM_TABLE, StreamHistoryEntity.STREAM_HISTORY_TABLE},
                streamHistoryTable::getStatistics);
    }

    private static OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    }
}
