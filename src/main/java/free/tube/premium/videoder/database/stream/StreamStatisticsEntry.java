/*
 * Holds one row of the getStatistics query; its column aliases must match these field names. It
 * turns a row into an extractor item for the local lists.
 */
package free.tube.premium.videoder.database.stream;

import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.model.StreamEntity;

import java.time.OffsetDateTime;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * A viewed stream with the date of its latest view (query result of
 * StreamHistoryDAO.getStatistics).
 */
public class StreamStatisticsEntry implements LocalItem {
    /**
     * The uid of the streams row, aliased from s.uid in the query.
     */
    public long streamId;
    public int serviceId;
    public String url;
    public String title;
    public StreamType streamType;
    public long duration;
    public String uploader;
    public String uploaderId;
    public String thumbnailUrl;
    public OffsetDateTime latestAccessDate;

    /**
     * Uses the same rebuild rules as StreamEntity, so the uploader url and thumbnail come from the
     * stored id and url. latestAccessDate is not carried into the item.
     */
    public StreamInfoItem toStreamInfoItem() {
        return StreamEntity.toStreamInfoItem(serviceId, url, title, streamType, duration, uploader,
                uploaderId, thumbnailUrl);
    }
}
