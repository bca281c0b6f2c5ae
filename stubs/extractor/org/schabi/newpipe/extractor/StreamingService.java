/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

/** A streaming service known by its id and name; {@link NewPipe#getService(int)} hands it out. */
public class StreamingService {
    private final int serviceId;
    private final String name;

    public StreamingService(final int serviceId, final String name) {
        this.serviceId = serviceId;
        this.name = name;
    }

    public final int getServiceId() {
        return serviceId;
    }

    @Override
    public String toString() {
        return serviceId + ":" + name;
    }
}
