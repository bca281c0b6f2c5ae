/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

/**
 * Holds the downloader every request goes through, the preferred localization and content
 * country, and the one streaming service (id 0, YouTube).
 */
public final class NewPipe {
    private static final StreamingService YOUTUBE = new StreamingService(0);

    private static Downloader downloader;
    private static Localization preferredLocalization;
    private static ContentCountry preferredContentCountry;

    private NewPipe() {
    }

    public static void init(final Downloader d, final Localization l, final ContentCountry c) {
        downloader = d;
        preferredLocalization = l;
        preferredContentCountry = c;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static StreamingService getService(final int serviceId) throws ExtractionException {
        if (serviceId == YOUTUBE.getServiceId()) {
            return YOUTUBE;
        }
        throw new ExtractionException("There is no service with the id " + serviceId);
    }

    /** The localization given to {@link #init}, or {@link Localization#DEFAULT} when none was. */
    public static Localization getPreferredLocalization() {
        return preferredLocalization == null ? Localization.DEFAULT : preferredLocalization;
    }

    /** The content country given to {@link #init}, or {@link ContentCountry#DEFAULT} when none was. */
    public static ContentCountry getPreferredContentCountry() {
        return preferredContentCountry == null ? ContentCountry.DEFAULT : preferredContentCountry;
    }
}
