/*
 * Turns a Room query into a Flowable that reruns it on an io thread each time one of the given
 * tables changes. The first run happens on subscription. The invalidation observer lives only as
 * long as the subscription.
 */
package free.tube.premium.videoder.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Runs a query once on subscription and again each time Room reports a change to one of the given
 * tables, as a Flowable that keeps only the latest pending change.
 */
public final class LiveQuery {
    /**
     * A marker event: only its arrival matters, since each one triggers one run of the query.
     */
    private static final Object CHANGED = new Object();

    private LiveQuery() {
    }

    public static <T> Flowable<T> flowable(@NonNull final RoomDatabase database,
                                           @NonNull final String[] tables,
                                           @NonNull final Callable<T> query) {
        final Flowable<Object> changes = Flowable.create(emitter -> {
            // Room calls onInvalidated after a committed write touches any of the named tables.
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(@NonNull final Set<String> changedTables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(CHANGED);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            // Cancelling the subscription removes the observer, so the tracker stops calling into
            // a finished emitter.
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            // The initial event gives the subscriber a first result without waiting for a write.
            emitter.onNext(CHANGED);
        }, BackpressureStrategy.LATEST);

        // With a prefetch of 1 and the LATEST strategy, changes arriving while the query runs
        // collapse into a single rerun. An exception from query.call ends the stream with onError.
        return changes
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io(), false, 1)
                .map(ignored -> query.call());
    }
}
