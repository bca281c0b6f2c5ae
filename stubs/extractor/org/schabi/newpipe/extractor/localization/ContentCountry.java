/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;

/** The country whose content is asked for (ISO 3166, e.g. "US"). */
public class ContentCountry implements Serializable {
    public static final ContentCountry DEFAULT = new ContentCountry("US");

    private final String countryCode;

    public ContentCountry(final String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
