/*
 * Walks an InnerTube JSON tree depth-first, turning each recognised renderer object into a stream,
 * channel or playlist item and keeping a continuation token as the next page. One collector
 * accumulates over repeated collect calls, so separate parts of a response can be fed in one after
 * another. getItems filters the accumulated list by class, and getPage pairs all of it with the
 * next page. The static helpers read text runs, thumbnails and numbers out of renderer fields.
 */
package free.tube.premium.videoder.util;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * Turns the item renderers of an InnerTube response (first page or continuation), wherever they
 * are nested, into stream, channel and playlist items, and finds the continuation token of the
 * next page. Every feed is read through this class.
 */
public final class YoutubeItemCollector {
    public static final String YOUTUBE_URL = "https://www.youtube.com";
    /**
     * Group 1 is digits with optional thousands commas and an optional decimal part; group 2 is an
     * optional K, M or B after optional whitespace. For example, "1.2M views" gives "1.2" and "M".
     */
    private static final Pattern COUNT = Pattern.compile("(\\d[\\d,]*(?:\\.\\d+)?)\\s*([KMB])?");

    private final int serviceId;
    private final List<InfoItem> items = new ArrayList<>();
    /**
     * Each continuationItemRenderer with a token overwrites this, so the last one in document
     * order wins; it stays null when none is found.
     */
    private Page nextPage;

    public YoutubeItemCollector(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Collects from a JSON object or array and everything below it, in document order.
     */
    public YoutubeItemCollector collect(Object json) {
        if (json instanceof JsonArray) {
            for (final Object element : (JsonArray) json) {
                collect(element);
            }
        } else if (json instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) json).entrySet()) {
                // Arrays and scalars go back to collect, which walks arrays and ignores scalars;
                // only object values are matched against renderer names.
                if (!(entry.getValue() instanceof JsonObject)) {
                    collect(entry.getValue());
                    continue;
                }
                final JsonObject renderer = (JsonObject) entry.getValue();
                // A recognised renderer is not descended into, so anything nested inside an item's
                // own renderer is not collected as a separate item.
                switch (entry.getKey()) {
                    case "videoRenderer":
                    case "gridVideoRenderer":
                    case "compactVideoRenderer":
                    case "playlistVideoRenderer":
                    case "reelItemRenderer":
                        add(stream(renderer));
                        break;
                    case "channelRenderer":
                    case "gridChannelRenderer":
                        add(channel(renderer));
                        break;
                    case "playlistRenderer":
                    case "gridPlaylistRenderer":
                        add(playlist(renderer));
                        break;
                    case "continuationItemRenderer":
                        // getObject gives an empty object for a missing path, so a renderer
                        // without this command yields a null token, and nextPage keeps its earlier
                        // value.
                        final String token = getObject(renderer, "continuationEndpoint",
                                "continuationCommand").getString("token");
                        if (token != null) {
                            // The token is carried as the Page id, with no url.
                            nextPage = new Page(null, token);
                        }
                        break;
                    default:
                        // Unrecognised keys, such as section and shelf wrappers, are walked
                        // recursively, so renderers are found at any depth.
                        collect(renderer);
                }
            }
        }
        return this;
    }

    private void add(InfoItem item) {
        // The builders return null when a renderer lacks its id, and such entries are dropped
        // here.
        if (item != null) {
            items.add(item);
        }
    }

    /**
     * The collected items of one kind, in order.
     */
    public <T extends InfoItem> List<T> getItems(Class<T> type) {
        final List<T> result = new ArrayList<>();
        for (final InfoItem item : items) {
            // isInstance also matches subclasses; items keep the order in which they were
            // collected.
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }

    /**
     * The next page (the continuation token in its id), or null at the end of the list.
     */
    public Page getNextPage() {
        return nextPage;
    }

    public ListExtractor.InfoItemsPage<InfoItem> getPage() {
        return new ListExtractor.InfoItemsPage<>(items, nextPage);
    }

    private StreamInfoItem stream(JsonObject r) {
        final String videoId = r.getString("videoId");
        if (videoId == null) {
            return null;
        }
        // Reel items carry "headline" instead of "title"; when neither is present the title is
        // null.
        final String title = r.has("title") ? getText(r.getObject("title")) : getText(r.getObject("headline"));
        final StreamInfoItem item = new StreamInfoItem(serviceId, YOUTUBE_URL + "/watch?v=" + videoId,
                title, StreamType.VIDEO_STREAM);
        // The first present key, in the order listed, supplies both the uploader name and the
        // uploader url.
        for (final String key : new String[] {"ownerText", "shortBylineText", "longBylineText"}) {
            if (r.has(key)) {
                item.setUploaderName(getText(r.getObject(key)));
                item.setUploaderUrl(getChannelUrl(r.getObject(key)));
                break;
            }
        }
        // Text such as "4:13" is preferred; lengthSeconds may be a number or a string, and
        // String.valueOf followed by parseCount reads its digits, for example 253.
        if (r.has("lengthText")) {
            item.setDuration(parseDuration(getText(r.getObject("lengthText"))));
        } else if (r.has("lengthSeconds")) {
            item.setDuration(parseCount(String.valueOf(r.get("lengthSeconds"))));
        }
        if (r.has("viewCountText")) {
            item.setViewCount(parseCount(getText(r.getObject("viewCountText"))));
        }
        // A missing publishedTimeText leaves the textual date null, because getText(null) returns
        // null.
        item.setTextualUploadDate(getText(r.getObject("publishedTimeText")));
        item.setThumbnails(getThumbnails(r.getObject("thumbnail")));
        return item;
    }

    private ChannelInfoItem channel(JsonObject r) {
        final String channelId = r.getString("channelId");
        if (channelId == null) {
            return null;
        }
        final ChannelInfoItem item = new ChannelInfoItem(serviceId,
                YOUTUBE_URL + "/channel/" + channelId, getText(r.getObject("title")));
        item.setThumbnails(getThumbnails(r.getObject("thumbnail")));
        // Newer answers put the subscriber count in videoCountText and the handle in
        // subscriberCountText.
        for (final String key : new String[] {"subscriberCountText", "videoCountText"}) {
            // Both keys are checked and a later match overwrites an earlier one; only text
            // containing "subscriber" is parsed, so handles and video counts are ignored.
            final String text = getText(r.getObject(key));
            if (text != null && text.contains("subscriber")) {
                item.setSubscriberCount(parseCount(text));
            }
        }
        item.setDescription(getText(r.getObject("descriptionSnippet")));
        return item;
    }

    private PlaylistInfoItem playlist(JsonObject r) {
        final String playlistId = r.getString("playlistId");
        if (playlistId == null) {
            return null;
        }
        final PlaylistInfoItem item = new PlaylistInfoItem(serviceId,
                YOUTUBE_URL + "/playlist?list=" + playlistId, getText(r.getObject("title")));
        // From a "thumbnails" array only the first entry is used, and its own nested "thumbnails"
        // list is then read by getThumbnails.
        item.setThumbnails(getThumbnails(r.has("thumbnails")
                ? r.getArray("thumbnails").getObject(0) : r.getObject("thumbnail")));
        for (final String key : new String[] {"shortBylineText", "longBylineText", "ownerText"}) {
            if (r.has(key)) {
                item.setUploaderName(getText(r.getObject(key)));
                break;
            }
        }
        // A raw videoCount is preferred; otherwise a text such as "25 videos" is parsed, giving -1
        // when no count text exists.
        if (r.has("videoCount")) {
            item.setStreamCount(parseCount(String.valueOf(r.get("videoCount"))));
        } else {
            item.setStreamCount(parseCount(getText(r.has("videoCountText")
                    ? r.getObject("videoCountText") : r.getObject("videoCountShortText"))));
        }
        return item;
    }

    //region Field helpers (also used for the headers of pages)

    /**
     * The object at the path of keys below json; an empty one where a key is absent (nanojson
     * answers null for a missing key).
     */
    public static JsonObject getObject(JsonObject json, String... keys) {
        for (final String key : keys) {
            // Once a key is missing, json stays null for the rest of the path.
            json = json == null ? null : json.getObject(key);
        }
        // Returns an empty object instead of null, so callers can chain calls on the result.
        return json == null ? new JsonObject() : json;
    }

    /**
     * A text field, {"simpleText": ...} or {"runs": [{"text": ...}, ...]}; null when absent.
     */
    public static String getText(JsonObject text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // simpleText takes precedence over runs; runs are joined with no separator, so runs "1.2M"
        // and " views" give "1.2M views", and a run without text adds "".
        if (text.has("simpleText")) {
            return text.getString("simpleText");
        }
        final JsonArray runs = text.getArray("runs");
        if (runs == null || runs.isEmpty()) {
            return null;
        }
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < runs.size(); i++) {
            builder.append(runs.getObject(i).getString("text", ""));
        }
        return builder.toString();
    }

    /**
     * The images of {"thumbnails": [{url, width, height}, ...]} (none when absent);
     * protocol-relative URLs get https.
     */
    public static List<Image> getThumbnails(JsonObject thumbnail) {
        final List<Image> images = new ArrayList<>();
        // Calling getObject with no keys only turns a null thumbnail into an empty object, which
        // then yields an empty list.
        final JsonArray thumbnails = getObject(thumbnail).getArray("thumbnails", new JsonArray());
        for (int i = 0; i < thumbnails.size(); i++) {
            final JsonObject image = thumbnails.getObject(i);
            String url = image.getString("url");
            if (url == null) {
                continue;
            }
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            // A missing width or height becomes -1.
            images.add(new Image(url, image.getInt("height", -1), image.getInt("width", -1)));
        }
        return images;
    }

    /**
     * The channel a text's first run links to: its id as a /channel/ URL, else its handle URL.
     */
    private static String getChannelUrl(JsonObject text) {
        final JsonArray runs = text.getArray("runs");
        if (runs == null || runs.isEmpty()) {
            return null;
        }
        // Only the first run is examined; its browseId is preferred over a canonicalBaseUrl path
        // such as "/@handle".
        final JsonObject browse = getObject(runs.getObject(0), "navigationEndpoint", "browseEndpoint");
        if (browse.has("browseId")) {
            return YOUTUBE_URL + "/channel/" + browse.getString("browseId");
        }
        return browse.has("canonicalBaseUrl") ? YOUTUBE_URL + browse.getString("canonicalBaseUrl") : null;
    }

    /**
     * The first number of a text: "1,234 views" is 1234, "1.2M subscribers" 1200000, "No views"
     * 0; -1 without a number.
     */
    public static long parseCount(String text) {
        if (text == null) {
            return -1;
        }
        final Matcher matcher = COUNT.matcher(text);
        if (!matcher.find()) {
            // "No views" gives 0, while text without a number that does not start with "No " gives
            // -1.
            return text.startsWith("No ") ? 0 : -1;
        }
        // Commas are removed before parsing, so "1,234" becomes 1234.0.
        final double number = Double.parseDouble(matcher.group(1).replace(",", ""));
        final String suffix = matcher.group(2);
        // The pattern allows only K, M or B, so any suffix other than K and M is B.
        final double multiplier = suffix == null ? 1 : suffix.equals("K") ? 1e3 : suffix.equals("M") ? 1e6 : 1e9;
        // Math.round absorbs floating-point error, so 1.2 times 1e6 gives 1200000.
        return Math.round(number * multiplier);
    }

    /**
     * "4:13" or "1:02:03" in seconds; -1 when not a duration.
     */
    private static long parseDuration(String text) {
        // Only digits separated by colons pass, so "LIVE" or "" gives -1.
        if (text == null || !text.matches("\\d+(:\\d+)*")) {
            return -1;
        }
        long seconds = 0;
        for (final String part : text.split(":")) {
            // Each part shifts the total by 60: "1:02:03" gives (1 * 60 + 2) * 60 + 3 = 3723.
            seconds = seconds * 60 + Long.parseLong(part);
        }
        return seconds;
    }
    //endregion
}
