package free.tube.premium.videoder.util;

/**
 * Values shared across the app.
 */
public final class Constants {

    /** The id of the one streaming service, YouTube, as the extractor numbers it. */
    public static final int YOUTUBE_SERVICE_ID = 0;

    private Constants() {
    }
}
