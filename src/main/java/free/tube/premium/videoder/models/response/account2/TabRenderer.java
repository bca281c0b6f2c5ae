/*
 * A tab's content, which reaches a section list of ContentsItem entries through content and
 * sectionListRenderer; either step may be null.
 */
package free.tube.premium.videoder.models.response.account2;

import java.util.List;

public class TabRenderer {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private SectionListRenderer sectionListRenderer;

        public SectionListRenderer getSectionListRenderer() {
            return sectionListRenderer;
        }
    }

    public static class SectionListRenderer {
        private List<ContentsItem> contents;

        public List<ContentsItem> getContents() {
            return contents;
        }
    }
}
