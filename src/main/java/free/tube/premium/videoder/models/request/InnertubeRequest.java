package free.tube.premium.videoder.models.request;

import free.tube.premium.videoder.retrofit.ExtractorUtils;

import org.schabi.newpipe.extractor.NewPipe;

/**
 * Body of an InnerTube request: every request carries the client context (web client, language
 * and country of the app's settings). Subclasses add their own fields, named as YouTube's JSON keys.
 */
public class InnertubeRequest {
    public final Context context = new Context();

    public static class Context {
        public final Client client = new Client();
    }

    public static class Client {
        public final String clientName = ExtractorUtils.CLIENT_NAME;
        public final String clientVersion = ExtractorUtils.CLIENT_VERSION;
        public final String hl;
        public final String gl;

        Client() {
            hl = NewPipe.getPreferredLocalization().getLocalizationCode();
            gl = NewPipe.getPreferredContentCountry().getCountryCode();
        }
    }
}
