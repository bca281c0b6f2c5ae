/*
 * Loads YouTube feeds, lists, search results and videos as Rx singles whose work runs only on
 * subscription and blocks on the network. Each request goes through post, which builds an
 * InnerTube body with NewPipe's preferred localization and content country and sends it through
 * ExtractorUtils. List responses go to a new YoutubeItemCollector in fill, which sets the items
 * and next page; every getMore method instead posts the page's continuation id to browse or
 * search. Loads that take forceLoad go through cached, which checks InfoCache first and stores
 * each successful network result. Videos are read from the player endpoint into a StreamInfo with
 * its video and audio stream lists.
 */
package free.tube.premium.videoder.util;

import android.text.TextUtils;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.fragments.home.HomeInfo;
import free.tube.premium.videoder.fragments.library.history.HistoryInfo;
import free.tube.premium.videoder.fragments.library.playlist.LibraryPlaylistInfo;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterInfo;
import free.tube.premium.videoder.fragments.list.channel.ChannelInfo;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistExtractor;
import free.tube.premium.videoder.fragments.subscription.SubscriptionInfo;
import free.tube.premium.videoder.retrofit.ExtractorUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.stream.VideoStream;

import static free.tube.premium.videoder.util.YoutubeItemCollector.YOUTUBE_URL;

/**
 * The feeds, lists and streams of YouTube: InnerTube POSTs (through ExtractorUtils) read by
 * YoutubeItemCollector, as Rx singles to subscribe on the io scheduler. Loads with a forceLoad
 * argument of false are answered from InfoCache when it holds the info.
 */
public final class ExtractorHelper {
    /** Search filters: the search request's params. */
    public static final String FILTER_ALL = "";
    /**
     * Each filter is sent unchanged as the search request's params and appended unchanged as the
     * sp value of the search URL used as the cache key.
     */
    public static final String FILTER_VIDEOS = "EgIQAQ%3D%3D";
    public static final String FILTER_CHANNELS = "EgIQAg%3D%3D";
    public static final String FILTER_PLAYLISTS = "EgIQAw%3D%3D";

    /**
     * One shared cache instance; every forceLoad-aware loader reads and writes it through cached.
     */
    private static final InfoCache CACHE = InfoCache.getInstance();
    /**
     * Group 1 is the id after ?v= or &v=, /shorts/ or youtu.be/, stopping at the first character
     * that is not a word character or hyphen, e.g. ".../watch?v=ab-12&t=5" gives "ab-12".
     */
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|/shorts/|youtu\\.be/)([\\w-]+)");
    /**
     * For example "...?v=x&list=PL_a1&index=2" gives "PL_a1"; without a list parameter
     * loadPlaylist fails.
     */
    private static final Pattern LIST_ID = Pattern.compile("[?&]list=([\\w-]+)");
    private static final Pattern CHANNEL_ID = Pattern.compile("/channel/([\\w-]+)");

    private ExtractorHelper() {
    }

    //region Feeds
    public static Single<HomeInfo> getHomeInfo(int serviceId, String url, String params) {
        // Not cached: each subscription sends a new browse request, with params only when they are
        // not empty, and keeps items of any InfoItem kind.
        return Single.fromCallable(() -> fill(new HomeInfo(serviceId, "FEwhat_to_watch", url, "Home"),
                InfoItem.class, browse("FEwhat_to_watch", params)));
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreHomeItems(int serviceId, String url, Page page) {
        // Paging needs only the continuation id carried by page; url plays no part in the request.
        return getMoreItems(serviceId, "browse", page);
    }

    /** The trending feed (Explore), read as the home feed is. */
    public static Single<HomeInfo> getTrendingInfo(int serviceId, String url, boolean forceLoad) {
        // Cached under the STREAM info type and the given url, so a later call with forceLoad
        // false and the same url returns the stored HomeInfo without a request.
        return cached(serviceId, url, forceLoad, HomeInfo.class, InfoItem.InfoType.STREAM, () ->
                fill(new HomeInfo(serviceId, "FEtrending", url, "Trending"), InfoItem.class,
                        browse("FEtrending", null)));
    }

    public static Single<SubscriptionInfo> getSubscriptionInfo(int serviceId, String url) {
        // Keeps only the ChannelInfoItem entries the collector found; uncached.
        return Single.fromCallable(() -> fill(new SubscriptionInfo(serviceId, "FEchannels", url,
                "Subscriptions"), ChannelInfoItem.class, browse("FEchannels", null)));
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreSubscriptionItems(int serviceId, String url, Page page) {
        return getMoreItems(serviceId, "browse", page);
    }

    public static Single<HistoryInfo> getWatchHistoryInfo(int serviceId, String url) {
        // Keeps only StreamInfoItem entries; uncached, like the home and subscription feeds.
        return Single.fromCallable(() -> fill(new HistoryInfo(serviceId, "FEhistory", url, "History"),
                StreamInfoItem.class, browse("FEhistory", null)));
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreWatchHistoryItems(int serviceId, String url, Page page) {
        return getMoreItems(serviceId, "browse", page);
    }

    /** The library's playlists (the user's own and the saved ones). */
    public static Single<LibraryPlaylistInfo> getLibraryPlaylistInfo(int serviceId, String url, boolean forceLoad) {
        // Cached under PLAYLIST with the url; only PlaylistInfoItem entries are kept.
        return cached(serviceId, url, forceLoad, LibraryPlaylistInfo.class, InfoItem.InfoType.PLAYLIST, () ->
                fill(new LibraryPlaylistInfo(serviceId, "FElibrary", url, "Library"),
                        PlaylistInfoItem.class, browse("FElibrary", null)));
    }
    //endregion

    //region Playlists
    /** A playlist by its URL (...?list=ID): header and first page of streams. */
    public static Single<PlaylistInfo> getPlaylistInfo(int serviceId, String url, boolean forceLoad) {
        // Shares the PLAYLIST cache type with watch later and the library; cached checks the
        // class, so an entry of another class under the same url is replaced by a new load.
        return cached(serviceId, url, forceLoad, PlaylistInfo.class, InfoItem.InfoType.PLAYLIST,
                () -> loadPlaylist(serviceId, url));
    }

    public static Single<ListExtractor.InfoItemsPage> getMorePlaylistItems(int serviceId, String url, Page page) {
        return getMoreItems(serviceId, "browse", page);
    }

    public static Single<WatchLaterInfo> getWatchLaterInfo(int serviceId, String url, boolean forceLoad) {
        // If getPlaylistInfo cached a PlaylistInfo under this url, the class check in cached
        // rejects it (unless it is a WatchLaterInfo) and the playlist is loaded again.
        return cached(serviceId, url, forceLoad, WatchLaterInfo.class, InfoItem.InfoType.PLAYLIST, () -> {
            final PlaylistInfo playlist = loadPlaylist(serviceId, url);
            // Only id, name, items and next page are copied from the loaded playlist; its other
            // fields are not carried over.
            final WatchLaterInfo info = new WatchLaterInfo(serviceId, playlist.getId(), url, playlist.getName());
            info.setRelatedItems(playlist.getRelatedItems());
            info.setNextPage(playlist.getNextPage());
            return info;
        });
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreWatchLaterItems(int serviceId, String url, Page page) {
        return getMoreItems(serviceId, "browse", page);
    }

    private static PlaylistInfo loadPlaylist(int serviceId, String url) throws IOException, ExtractionException {
        final Matcher matcher = LIST_ID.matcher(url);
        // A URL without a list parameter fails before any request.
        if (!matcher.find()) {
            throw new ContentNotAvailableException("Not a playlist URL: " + url);
        }
        // The URL serves as both original and normalized url, with the matched id, no content
        // filters and an empty sort filter.
        final ListLinkHandler linkHandler = new ListLinkHandler(url, url, matcher.group(1),
                Collections.emptyList(), "");
        // The extraction itself, and so any network request, happens inside PlaylistInfo.getInfo
        // through PrivatePlaylistExtractor.
        return PlaylistInfo.getInfo(new PrivatePlaylistExtractor(NewPipe.getService(serviceId), linkHandler));
    }
    //endregion

    //region Channel
    /** A channel page by its /channel/ID or /@handle URL: header and videos. */
    public static Single<ChannelInfo> getChannelInfo(int serviceId, String url, boolean forceLoad) {
        return cached(serviceId, url, forceLoad, ChannelInfo.class, InfoItem.InfoType.CHANNEL, () -> {
            final Matcher matcher = CHANNEL_ID.matcher(url);
            // Handle URLs cost two requests: resolve_url for the browse id, then the browse
            // itself.
            final String channelId = matcher.find() ? matcher.group(1) : resolveChannelId(url);
            final JsonObject response = browse(channelId, null);
            // The title and avatar come from metadata.channelMetadataRenderer; the subscriber text
            // and subscribe state are searched for anywhere under header.
            final JsonObject metadata = YoutubeItemCollector.getObject(response, "metadata",
                    "channelMetadataRenderer");
            final JsonObject header = response.getObject("header");
            final ChannelInfo info = new ChannelInfo(serviceId, channelId, url, metadata.getString("title"));
            info.setAvatars(YoutubeItemCollector.getThumbnails(metadata.getObject("avatar")));
            // The first text naming subscribers (simpleText, run text or view-model content).
            info.setSubscriberCount(YoutubeItemCollector.parseCount((String) find(header,
                    v -> v instanceof String && ((String) v).contains("subscriber"))));
            // Reads subscribed from the first object found under header that has a
            // subscribeButtonRenderer; a missing field counts as false.
            info.setSubscribed(YoutubeItemCollector.getObject((JsonObject) find(header, v -> v instanceof JsonObject
                    && ((JsonObject) v).has("subscribeButtonRenderer")), "subscribeButtonRenderer")
                    .getBoolean("subscribed", false));
            // Only StreamInfoItem entries of contents become the channel's related items.
            return fill(info, StreamInfoItem.class, response.getObject("contents"));
        });
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreChannelItems(int serviceId, String url, Page page) {
        return getMoreItems(serviceId, "browse", page);
    }

    private static String resolveChannelId(String url) throws IOException, ExtractionException {
        // Reads endpoint.browseEndpoint.browseId from the resolve_url response; a URL that
        // resolves to something without a browse id fails below.
        final String browseId = YoutubeItemCollector.getObject(post("navigation/resolve_url", "url", url,
                null), "endpoint", "browseEndpoint").getString("browseId");
        if (browseId == null) {
            throw new ContentNotAvailableException("No channel at " + url);
        }
        return browseId;
    }

    /** The first value (depth first) at or below json that test accepts, or null. */
    private static Object find(Object json, Predicate<Object> test) {
        // The node itself is tested before its children, so the root can be the match.
        if (test.test(json)) {
            return json;
        }
        // Object values are visited in the map's iteration order and array elements in index
        // order; strings, numbers and null have no children, so a null json gives null with these
        // tests.
        final Iterable<?> children = json instanceof JsonObject ? ((JsonObject) json).values()
                : json instanceof JsonArray ? (JsonArray) json : Collections.emptyList();
        for (final Object child : children) {
            final Object value = find(child, test);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
    //endregion

    //region Search
    /** Search results for the query; filter is one of the FILTER_ constants. */
    public static Single<ListInfo<InfoItem>> getSearchInfo(int serviceId, String query, String filter,
                                                           boolean forceLoad) {
        // The filter is part of the cache key, so one query under two filters is cached twice.
        final String url = searchUrl(query, filter);
        // A class literal cannot carry type arguments, so the raw class is cast to the
        // parameterized type.
        @SuppressWarnings("unchecked") final Class<ListInfo<InfoItem>> type = (Class) ListInfo.class;
        return cached(serviceId, url, forceLoad, type, InfoItem.InfoType.STREAM, () -> {
            final JsonObject response = post("search", "query", query, filter);
            // The query is the id and the name; the search URL is both url and original url.
            return fill(new ListInfo<>(serviceId, query, url, url, query), InfoItem.class, response);
        });
    }

    public static Single<ListExtractor.InfoItemsPage> getMoreSearchItems(int serviceId, Page page) {
        // Search pages continue through the search endpoint rather than browse.
        return getMoreItems(serviceId, "search", page);
    }

    private static String searchUrl(String query, String filter) {
        try {
            // URLEncoder uses form encoding, so "a b" with FILTER_VIDEOS gives YOUTUBE_URL +
            // "/results?search_query=a+b&sp=" + FILTER_VIDEOS; an empty filter adds no sp part.
            return YOUTUBE_URL + "/results?search_query=" + URLEncoder.encode(query, "UTF-8")
                    + (TextUtils.isEmpty(filter) ? "" : "&sp=" + filter);
        } catch (final UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
    //endregion

    //region Stream
    /** A video's details and its stream URLs, from the player endpoint. */
    public static Single<StreamInfo> getStreamInfo(int serviceId, String url, boolean forceLoad) {
        return cached(serviceId, url, forceLoad, StreamInfo.class, InfoItem.InfoType.STREAM, () -> {
            final Matcher matcher = VIDEO_ID.matcher(url);
            // A URL without a recognised video id fails before any request.
            if (!matcher.find()) {
                throw new ContentNotAvailableException("Not a video URL: " + url);
            }
            final JsonObject response = post("player", "videoId", matcher.group(1), null);
            final JsonObject details = response.getObject("videoDetails");
            // Without videoDetails the error carries playabilityStatus.reason, or a default
            // message when that has no reason.
            if (details == null) {
                throw new ContentNotAvailableException(YoutubeItemCollector.getObject(response,
                        "playabilityStatus").getString("reason", "This video is unavailable"));
            }
            final String videoId = details.getString("videoId");
            // The info's url is rebuilt from the returned videoId; the caller's url is kept as the
            // original url.
            final StreamInfo info = new StreamInfo(serviceId, videoId, YOUTUBE_URL + "/watch?v=" + videoId,
                    url, details.getString("title"));
            info.setUploaderName(details.getString("author"));
            info.setUploaderUrl(YOUTUBE_URL + "/channel/" + details.getString("channelId"));
            info.setDescription(details.getString("shortDescription"));
            info.setViewCount(YoutubeItemCollector.parseCount(details.getString("viewCount")));
            // lengthSeconds arrives as text and goes through the same parseCount as the view
            // count.
            info.setDuration(YoutubeItemCollector.parseCount(details.getString("lengthSeconds")));
            info.setThumbnails(YoutubeItemCollector.getThumbnails(details.getObject("thumbnail")));
            // Only a true isLive changes the stream type; otherwise it stays as the constructor
            // set it.
            if (details.getBoolean("isLive", false)) {
                info.setStreamType(StreamType.LIVE_STREAM);
            }
            final JsonObject streamingData = response.getObject("streamingData");
            final List<VideoStream> videoStreams = new ArrayList<>();
            final List<AudioStream> audioStreams = new ArrayList<>();
            // Entries of formats are added as non-adaptive and entries of adaptiveFormats as
            // adaptive, in that order, so combined streams come first.
            addStreams(streamingData.getArray("formats"), false, videoStreams, audioStreams);
            addStreams(streamingData.getArray("adaptiveFormats"), true, videoStreams, audioStreams);
            info.setVideoStreams(videoStreams);
            info.setAudioStreams(audioStreams);
            return info;
        });
    }

    /** Formats with a plain URL; adaptive ones are video only or audio only. */
    private static void addStreams(JsonArray formats, boolean adaptive, List<VideoStream> videoStreams,
                                   List<AudioStream> audioStreams) {
        for (int i = 0; i < formats.size(); i++) {
            final JsonObject format = formats.getObject(i);
            final String streamUrl = format.getString("url");
            // Entries without a plain url field are skipped and never appear in either list.
            if (streamUrl == null) {
                continue;
            }
            final String itag = String.valueOf(format.getInt("itag"));
            final String mimeType = format.getString("mimeType", "");
            final boolean audio = mimeType.startsWith("audio/");
            // The container is the part between the slash and the first semicolon, e.g.
            // "video/webm; codecs=..." gives "webm"; an empty mimeType gives "" and counts as
            // video.
            String container = mimeType.substring(mimeType.indexOf('/') + 1).split(";")[0];
            // Audio in an mp4 container is labelled "m4a", e.g. "audio/mp4; codecs=..." becomes
            // "m4a".
            if (audio && container.equals("mp4")) {
                container = "m4a";
            }
            if (audio) {
                // Bitrate falls back from averageBitrate to bitrate, then to -1 when neither is
                // present.
                audioStreams.add(new AudioStream(itag, streamUrl, container,
                        format.getInt("averageBitrate", format.getInt("bitrate", -1))));
            } else {
                // Without a qualityLabel the label is built from height, e.g. 720 gives "720p" and
                // a missing height gives "0p".
                videoStreams.add(new VideoStream(itag, streamUrl, container,
                        format.getString("qualityLabel", format.getInt("height", 0) + "p"), adaptive));
            }
        }
    }
    //endregion

    //region Requests
    /** Browse of a browseId (with params when not empty). */
    public static JsonObject browse(String browseId, String params) throws IOException, ExtractionException {
        return post("browse", "browseId", browseId, params);
    }

    /** The page after a list of the endpoint (browse or search): the continuation of page's id. */
    public static JsonObject continuation(String endpoint, Page page) throws IOException, ExtractionException {
        // The page id is the continuation token; continuation requests never carry params.
        return post(endpoint, "continuation", page.getId(), null);
    }

    private static JsonObject post(String endpoint, String key, String value, String params)
            throws IOException, ExtractionException {
        // The same localization is read once and used both for the body and for the response call.
        final Localization localization = NewPipe.getPreferredLocalization();
        final JsonBuilder<JsonObject> body = ExtractorUtils.prepareJsonBuilder(localization,
                NewPipe.getPreferredContentCountry()).value(key, value);
        // Empty or null params are left out of the body entirely.
        if (!TextUtils.isEmpty(params)) {
            body.value("params", params);
        }
        return ExtractorUtils.getJsonPostResponse(endpoint, body, localization);
    }

    private static <T extends InfoItem, I extends ListInfo<T>> I fill(I info, Class<T> type, JsonObject response) {
        // Each response gets a new collector, so no items or page state leak between requests.
        final YoutubeItemCollector collector = new YoutubeItemCollector(info.getServiceId()).collect(response);
        info.setRelatedItems(collector.getItems(type));
        info.setNextPage(collector.getNextPage());
        return info;
    }

    private static Single<ListExtractor.InfoItemsPage> getMoreItems(int serviceId, String endpoint, Page page) {
        // One continuation request per call; the collector's page holds its items and the next
        // page.
        return Single.fromCallable(() ->
                new YoutubeItemCollector(serviceId).collect(continuation(endpoint, page)).getPage());
    }

    /**
     * The load, whose result is cached under (serviceId, url, infoType); without forceLoad a cached
     * info of the same class answers instead.
     */
    private static <I extends Info> Single<I> cached(int serviceId, String url, boolean forceLoad, Class<I> type,
                                                     InfoItem.InfoType infoType, Callable<I> load) {
        // Only successful loads are stored; a failing load leaves the cache as it was.
        final Single<I> network = Single.fromCallable(load)
                .doOnSuccess(info -> CACHE.putInfo(serviceId, url, info, infoType));
        if (forceLoad) {
            return network;
        }
        // The cache is read at subscription time; returning null completes the Maybe empty, which
        // switches to the network load, as does an entry of another class.
        return Maybe.fromCallable(() -> {
            final Info info = CACHE.getFromKey(serviceId, url, infoType);
            return type.isInstance(info) ? type.cast(info) : null;
        }).switchIfEmpty(network);
    }
    //endregion

    /** Whether the throwable or one of its causes is an instance of one of the classes. */
    public static boolean hasAssignableCauseThrowable(Throwable throwable, Class<?>... causes) {
        // Walks the cause chain until getCause returns null or the exception itself, e.g. an
        // IOException caused by a ContentNotAvailableException matches that class; no classes
        // means false.
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (final Class<?> cause : causes) {
                if (cause.isInstance(t)) {
                    return true;
                }
            }
        }
        return false;
    }
}
