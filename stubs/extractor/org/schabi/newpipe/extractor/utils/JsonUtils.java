/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.utils;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Parses a JSON object; anything else (or broken JSON) is a {@link ParsingException}. */
    public static JsonObject toJsonObject(final String responseBody) throws ParsingException {
        try {
            return JsonParser.object().from(responseBody);
        } catch (final JsonParserException e) {
            throw new ParsingException("Could not parse JSON", e);
        }
    }
}
