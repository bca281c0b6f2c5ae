package free.tube.premium.videoder.database.history.model;

import java.time.OffsetDateTime;

/**
 * A stream of the history with the date it was last viewed (query result of
 * StreamHistoryDAO.getHistory; uid is the stream's uid).
 */
public class StreamHistoryEntry {
    public long uid;
    public int serviceId;
    public String url;
    public String title;
    public String uploader;
    public long duration;
    public String thumbnailUrl;
    public OffsetDateTime accessDate;
}
