/*
 * Room entity for the streams table, where the unique index on service and url allows one row per
 * stream. It is built from an extractor item when saved and turned back into one for display.
 * channelIdOf stores only the uploader's id, and toStreamInfoItem rebuilds a channel url from it
 * when reading.
 */
package free.tube.premium.videoder.database.stream.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import free.tube.premium.videoder.util.ImageUtils;

import java.util.Collections;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * One stream known to the local library; a stream is identified by its service and url.
 */
@Entity(tableName = StreamEntity.STREAM_TABLE,
        indices = {@Index(value = {StreamEntity.STREAM_SERVICE_ID, StreamEntity.STREAM_URL},
                unique = true)})
public class StreamEntity {
    // The annotations and the other entities' foreign keys refer to these names. The DAOs' SQL
    // spells them literally and would have to change with them.
    public static final String STREAM_TABLE = "streams";
    public static final String STREAM_ID = "uid";
    public static final String STREAM_SERVICE_ID = "service_id";
    public static final String STREAM_URL = "url";

    // Stays 0 until inserted; StreamDAO.upsert writes the assigned or existing uid back into this
    // field.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = STREAM_ID)
    public long uid;

    @ColumnInfo(name = STREAM_SERVICE_ID)
    public int serviceId;

    // The empty default keeps the non-null column filled for objects built with the no-argument
    // constructor.
    @NonNull
    @ColumnInfo(name = STREAM_URL)
    public String url = "";

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "uploader")
    public String uploader;

    /**
     * The uploader's channel id (the one the ignored-channel setting holds).
     */
    @ColumnInfo(name = "uploader_id")
    public String uploaderId;

    // Stored by its enum name through Converters.
    @ColumnInfo(name = "stream_type")
    public StreamType streamType;

    @ColumnInfo(name = "duration")
    public long duration;

    // A single url, while the extractor item carries a list of thumbnails.
    @ColumnInfo(name = "thumbnail_url")
    public String thumbnailUrl;

    // Room builds rows it reads with this constructor and then fills the public fields.
    public StreamEntity() {
    }

    // @Ignore stops Room from choosing this constructor; it is only for saving items from the
    // extractor.
    @Ignore
    public StreamEntity(@NonNull final StreamInfoItem item) {
        this.serviceId = item.getServiceId();
        this.url = item.getUrl();
        this.title = item.getName();
        this.uploader = item.getUploaderName();
        // Only the id is kept; toStreamInfoItem rebuilds the url, so any other part of the
        // original url is lost.
        this.uploaderId = channelIdOf(item.getUploaderUrl());
        this.streamType = item.getStreamType();
        this.duration = item.getDuration();
        // Only the one url chosen by ImageUtils is stored.
        this.thumbnailUrl = ImageUtils.choosePreferredImage(item.getThumbnails());
    }

    public StreamInfoItem toStreamInfoItem() {
        return toStreamInfoItem(serviceId, url, title, streamType, duration, uploader, uploaderId,
                thumbnailUrl);
    }

    /**
     * A stream item of the stored data; the uploader url is rebuilt from the uploader id.
     */
    public static StreamInfoItem toStreamInfoItem(final int serviceId, final String url,
                                                  final String title, final StreamType streamType,
                                                  final long duration, final String uploader,
                                                  final String uploaderId,
                                                  final String thumbnailUrl) {
        // Only the stored fields are set; anything else on the item, such as a view count, keeps
        // its default.
        final StreamInfoItem item = new StreamInfoItem(serviceId, url, title, streamType);
        item.setDuration(duration);
        item.setUploaderName(uploader);
        if (uploaderId != null && !uploaderId.isEmpty()) {
            // The id is a channel id, or a handle ("@name") when the channel url had no id.
            item.setUploaderUrl(uploaderId.startsWith("@")
                    ? "https://www.youtube.com/" + uploaderId
                    : "https://www.youtube.com/channel/" + uploaderId);
        }
        // The -1 width and height mark the size as unknown, since only the url was stored.
        if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
            item.setThumbnails(Collections.singletonList(new Image(thumbnailUrl, -1, -1)));
        }
        return item;
    }

    /**
     * The channel id in a channel url: the part after "/channel/", else the last path segment
     * (e.g. a handle); null for an empty url.
     */
    public static String channelIdOf(final String channelUrl) {
        if (channelUrl == null || channelUrl.isEmpty()) {
            return null;
        }
        String path = channelUrl;
        // The query is cut first, so ".../channel/UCx?si=1" yields "UCx" and not "UCx?si=1".
        final int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Trailing slashes are removed so the last segment is not empty, e.g. ".../@name/" yields
        // "@name".
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        final int channel = path.indexOf("/channel/");
        if (channel >= 0) {
            // Only the segment right after "/channel/" is kept, e.g. ".../channel/UCx/videos"
            // yields "UCx".
            path = path.substring(channel + "/channel/".length());
            final int slash = path.indexOf('/');
            return slash >= 0 ? path.substring(0, slash) : path;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
