/*
 * Holds the account's name and e-mail as simpleText wrappers, and its photo as a list of
 * thumbnails that each carry a URL. No field is assigned here, so each wrapper and the list may be
 * null.
 */
package free.tube.premium.videoder.models.response.account;

import java.util.List;

/**
 * The active account's name, e-mail and photo.
 */
public class ActiveAccountHeaderRenderer {
    private SimpleText accountName;
    private SimpleText email;
    private AccountPhoto accountPhoto;

    public SimpleText getAccountName() {
        return accountName;
    }

    public SimpleText getEmail() {
        return email;
    }

    public AccountPhoto getAccountPhoto() {
        return accountPhoto;
    }

    /**
     * One string wrapped in an object, matching the JSON shape of plain text.
     */
    public static class SimpleText {
        private String simpleText;

        public String getSimpleText() {
            return simpleText;
        }
    }

    public static class AccountPhoto {
        private List<Thumbnail> thumbnails;

        public List<Thumbnail> getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
