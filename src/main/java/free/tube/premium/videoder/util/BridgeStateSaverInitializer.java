package free.tube.premium.videoder.util;

import android.content.Context;

import java.io.File;

/**
 * Sets up the store that bridges saved instance states through disk, so large states don't
 * overflow the Binder transaction.
 */
public final class BridgeStateSaverInitializer {
    private static final String BRIDGE_DIR_NAME = "bridge_states";

    private BridgeStateSaverInitializer() {
    }

    /** Creates the store folder in the app's cache. */
    public static void init(final Context context) {
        new File(context.getCacheDir(), BRIDGE_DIR_NAME).mkdirs();
    }
}
