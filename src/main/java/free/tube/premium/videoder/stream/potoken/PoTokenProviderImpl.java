package free.tube.premium.videoder.stream.potoken;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;
import org.schabi.newpipe.extractor.services.youtube.PoTokenResult;

/**
 * The app's proof-of-origin token provider for YouTube player requests.
 */
public final class PoTokenProviderImpl implements PoTokenProvider {
    public static final PoTokenProviderImpl INSTANCE = new PoTokenProviderImpl();

    private PoTokenProviderImpl() {
    }

    // No BotGuard WebView runs here to make tokens, so there is none: null, as the interface allows.
    @Override
    public PoTokenResult getWebClientPoToken(final String videoId) {
        return null;
    }

    @Override
    public PoTokenResult getAndroidClientPoToken(final String videoId) {
        return null;
    }
}
