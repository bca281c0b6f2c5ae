package free.tube.premium.videoder.util;

import android.content.Context;

/**
 * Image loading set-up. The loader itself is configured and initialised once by App
 * ({@code ImageLoader.getInstance().init(...)}), and each load's display options (caching,
 * placeholders) belong to ImageUtils, so nothing else is left to prepare here.
 */
public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();

    private ImageHelper() {
    }

    /** Nothing to do: see the class comment. Must not initialise the loader a second time. */
    public void initializeImageLoader(final Context context) {
        // Intentionally empty: the loader configuration is App's, the display options ImageUtils'.
    }
}
