/*
 * Page introduction whose body is a BodyText made of runs.
 */
package free.tube.premium.videoder.models.response.account2;

public class PageIntroductionRenderer {
    private BodyText bodyText;

    public BodyText getBodyText() {
        return bodyText;
    }
}
