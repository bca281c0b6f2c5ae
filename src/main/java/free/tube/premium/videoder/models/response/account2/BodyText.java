/*
 * Text made of runs; a caller joins or picks each run's text.
 */
package free.tube.premium.videoder.models.response.account2;

import java.util.List;

public class BodyText {
    private List<Run> runs;

    public List<Run> getRuns() {
        return runs;
    }

    public static class Run {
        private String text;

        public String getText() {
            return text;
        }
    }
}
