/*
 * Maps the account overview answer down to its tabs: contents, then
 * twoColumnBrowseResultsRenderer, then tabs, where each tab leads on to a TabRenderer. Any level
 * may be null because nothing here assigns it.
 */
package free.tube.premium.videoder.models.response.account2;

import java.util.List;

/**
 * Answer of the account overview browse, down to its first tab.
 */
public class AccountOverviewResponse {
    private Contents contents;

    public Contents getContents() {
        return contents;
    }

    public static class Contents {
        private TwoColumnBrowseResultsRenderer twoColumnBrowseResultsRenderer;

        public TwoColumnBrowseResultsRenderer getTwoColumnBrowseResultsRenderer() {
            return twoColumnBrowseResultsRenderer;
        }
    }

    public static class TwoColumnBrowseResultsRenderer {
        private List<Tab> tabs;

        public List<Tab> getTabs() {
            return tabs;
        }
    }

    public static class Tab {
        private TabRenderer tabRenderer;

        public TabRenderer getTabRenderer() {
            return tabRenderer;
        }
    }
}
