/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.services.youtube;

/** A proof-of-origin token set. The app's provider makes none, so the stand-in holds no token. */
public class PoTokenResult {
}
