package free.tube.premium.videoder.player.playqueue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The streams to play in order and the index of the current one. A queue that is not complete
 * can fetch more streams (blocking: call it on the io scheduler).
 */
public abstract class PlayQueue implements Serializable {
    private final List<StreamInfoItem> streams;
    private int index;

    protected PlayQueue(List<StreamInfoItem> streams, int index) {
        this.streams = new ArrayList<>(streams);
        this.index = Math.max(0, Math.min(index, this.streams.size() - 1));
    }

    public List<StreamInfoItem> getStreams() {
        return streams;
    }

    public int getIndex() {
        return index;
    }

    /** The current stream, or null when the queue is empty. */
    public StreamInfoItem getItem() {
        return index < streams.size() ? streams.get(index) : null;
    }

    public int size() {
        return streams.size();
    }

    /** Makes the stream at the index (kept inside the queue) the current one. */
    public void setIndex(int index) {
        this.index = Math.max(0, Math.min(index, streams.size() - 1));
    }

    /** Whether every stream is in the queue, so fetch has nothing to add. */
    public abstract boolean isComplete();

    /** Adds the next page of streams when the queue is not complete; blocking. */
    public abstract void fetch();
}
