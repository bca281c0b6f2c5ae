/*
 * One section of a tab's list. It holds a list of items, and each item may wrap a
 * PageIntroductionRenderer. A section or item without these parts leaves the field null.
 */
package free.tube.premium.videoder.models.response.account2;

import java.util.List;

public class ContentsItem {
    private ItemSectionRenderer itemSectionRenderer;

    public ItemSectionRenderer getItemSectionRenderer() {
        return itemSectionRenderer;
    }

    public static class ItemSectionRenderer {
        private List<SectionItem> contents;

        public List<SectionItem> getContents() {
            return contents;
        }
    }

    public static class SectionItem {
        private PageIntroductionRenderer pageIntroductionRenderer;

        public PageIntroductionRenderer getPageIntroductionRenderer() {
            return pageIntroductionRenderer;
        }
    }
}
