package free.tube.premium.videoder.local.playlist;

import androidx.annotation.NonNull;

import free.tube.premium.videoder.database.AppDatabase;
import free.tube.premium.videoder.database.LiveQuery;
import free.tube.premium.videoder.database.playlist.PlaylistMetadataEntry;
import free.tube.premium.videoder.database.playlist.dao.PlaylistDAO;
import free.tube.premium.videoder.database.playlist.model.PlaylistEntity;
import free.tube.premium.videoder.database.playlist.model.PlaylistStreamEntity;
import free.tube.premium.videoder.database.stream.model.StreamEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The local playlists. Every source runs on the io scheduler.
 */
public class LocalPlaylistManager {
    private final AppDatabase database;
    private final PlaylistDAO playlistTable;

    public LocalPlaylistManager(final AppDatabase database) {
        this.database = database;
        this.playlistTable = database.playlistDAO();
    }

    /**
     * The playlists with thumbnails and stream counts, by name; emits again whenever they change.
     */
    public Flowable<List<PlaylistMetadataEntry>> getPlaylists() {
        return LiveQuery.flowable(database,
                new String[]{PlaylistEntity.PLAYLIST_TABLE,
                        PlaylistStreamEntity.PLAYLIST_STREAM_JOIN_TABLE, StreamEntity.STREAM_TABLE},
                playlistTable::getPlaylistMetadata);
    }

    /**
     * The streams of the playlist in their order.
     */
    public Single<List<StreamEntity>> getPlaylistStreams(final long playlistId) {
        return Single.fromCallable(() -> playlistTable.getPlaylistStreams(playlistId))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Creates an empty playlist; emits its uid.
     */
    public Single<Long> createPlaylist(@NonNull final String name) {
        return Single.fromCallable(() -> playlistTable.insert(new PlaylistEntity(name)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Stores the stream (inserted or updated) and appends it at the end of the playlist, in one
     * transaction.
     */
    public Completable appendToPlaylist(final long playlistId, @NonNull final StreamInfoItem item) {
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            final long streamId = database.streamDAO().upsert(new StreamEntity(item));
            playlistTable.insert(new PlaylistStreamEntity(playlistId, streamId,
                    playlistTable.getNextJoinIndex(playlistId)));
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the number of playlists deleted (0 or 1).
     */
    public Single<Integer> deletePlaylist(final long playlistId) {
        return Single.fromCallable(() -> playlistTable.deletePlaylist(playlistId))
                .subscribeOn(Schedulers.io());
    }
}
