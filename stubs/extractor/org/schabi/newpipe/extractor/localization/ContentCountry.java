/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;
import java.util.Objects;

/** The country whose content is asked for (ISO 3166, e.g. "US"). */
public class ContentCountry implements Serializable {
    public static final ContentCountry DEFAULT = new ContentCountry("US");

    private final String countryCode;

    public ContentCountry(final String countryCode) {
        this.countryCode = Objects.requireNonNull(countryCode, "countryCode is null");
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof ContentCountry
                && countryCode.equals(((ContentCountry) o).countryCode));
    }

    @Override
    public int hashCode() {
        return countryCode.hashCode();
    }

    @Override
    public String toString() {
        return "ContentCountry[" + countryCode + "]";
    }
}
