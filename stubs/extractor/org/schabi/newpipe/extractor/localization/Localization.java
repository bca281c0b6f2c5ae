/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;

/** A language (ISO 639, e.g. "en") and an optional country (ISO 3166, e.g. "US"). */
public class Localization implements Serializable {
    public static final Localization DEFAULT = new Localization("en", "US");

    private final String languageCode;
    private final String countryCode;

    public Localization(final String languageCode, final String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    /**
     * Reads a code like "en", "en-US" or "en_US"; null for null or an empty code.
     */
    public static Localization fromLocalizationCode(final String localizationCode) {
        if (localizationCode == null || localizationCode.isEmpty()) {
            return null;
        }
        final String[] parts = localizationCode.split("[-_]", 2);
        return new Localization(parts[0], parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /** The country code, or "" when there is none. */
    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    /** "en-US", or just "en" without a country. */
    public String getLocalizationCode() {
        return languageCode + (countryCode == null || countryCode.isEmpty() ? "" : "-" + countryCode);
    }
}
