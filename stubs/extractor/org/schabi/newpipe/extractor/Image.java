/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

/** An image (thumbnail, avatar) by URL, with its height in pixels (-1 when unknown); the width is not kept. */
public final class Image implements Serializable {
    private final String url;
    private final int height;

    public Image(final String url, final int height, final int width) {
        this.url = url;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }
}
