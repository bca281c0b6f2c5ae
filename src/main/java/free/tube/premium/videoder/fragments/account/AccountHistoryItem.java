/*
 * Holds one watch-history entry as public fields set by the constructor; AccountHistoryAdapter
 * reads title, uploader, duration and thumbnailUrl to draw a row.
 */
package free.tube.premium.videoder.fragments.account;

public class AccountHistoryItem {
    public long uid;
    public String title;
    public String thumbnailUrl;
    public String uploader;
    /**
     * Formatted with Localization.getDurationString when positive; 0 or less hides the duration
     * label.
     */
    public long duration;
    public String url;
    public int serviceId;

    public AccountHistoryItem(long uid, String title, String thumbnailUrl,
                             String uploader, long duration, String url,
                             int serviceId) {
        this.uid = uid;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.uploader = uploader;
        this.duration = duration;
        this.url = url;
        this.serviceId = serviceId;
    }
}
