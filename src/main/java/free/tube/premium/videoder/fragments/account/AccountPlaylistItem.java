package free.tube.premium.videoder.fragments.account;

/**
 * Plain playlist row with public mutable fields and no checks. showMenu tells the adapter to show
 * the row's menu button.
 */
public class AccountPlaylistItem {
    public long uid;
    public String name;
    public String thumbnailUrl;
    public long streamCount;
    public String url;
    public int serviceId;
    public boolean isLikedVideos;
    public boolean isWatchLater;
    public boolean showMenu;

    public AccountPlaylistItem(long uid, String name, String thumbnailUrl, long streamCount,
                               String url, int serviceId, boolean isLikedVideos,
                               boolean isWatchLater, boolean showMenu) {
        this.uid = uid;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.streamCount = streamCount;
        this.url = url;
        this.serviceId = serviceId;
        this.isLikedVideos = isLikedVideos;
        this.isWatchLater = isWatchLater;
        this.showMenu = showMenu;
    }
}
