package free.tube.premium.videoder.util;

import android.content.Context;

/**
 * Image loading set-up: App configures and initialises the loader itself and ImageUtils holds the
 * display options, so nothing is left to prepare here.
 */
public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();

    private ImageHelper() {
    }

    /** Must not initialise the loader a second time: App does that after this call. */
    public void initializeImageLoader(final Context context) {
    }
}
