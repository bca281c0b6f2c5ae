/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

/** A page of a list: a URL and/or an id (for YouTube the continuation token). */
public class Page implements Serializable {
    private final String url;
    private final String id;

    public Page(final String url, final String id) {
        this.url = url;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** True when the page names something to fetch: a non-empty URL or id. */
    public static boolean isValid(final Page page) {
        return page != null && (!isNullOrEmpty(page.url) || !isNullOrEmpty(page.id));
    }

    private static boolean isNullOrEmpty(final String s) {
        return s == null || s.isEmpty();
    }
}
