package free.tube.premium.videoder.util;

import android.content.Context;

import java.io.File;

/**
 * Where screen states too large for a Bundle are written.
 */
public final class StateSaver {
    private static final String CACHE_DIR_NAME = "state_cache";

    private StateSaver() {
    }

    /** Sets up the state folder in the app's cache (external when available). */
    public static void init(final Context context) {
        final File base = context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        new File(base, CACHE_DIR_NAME).mkdirs();
    }
}
