/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

/** A streaming service known by its id; {@link NewPipe#getService(int)} hands it out. */
public class StreamingService {
    private final int serviceId;

    StreamingService(final int serviceId) {
        this.serviceId = serviceId;
    }

    public final int getServiceId() {
        return serviceId;
    }
}
