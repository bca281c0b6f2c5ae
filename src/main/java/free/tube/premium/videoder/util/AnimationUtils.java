package free.tube.premium.videoder.util;

import android.view.View;

public class AnimationUtils {

    /**
     * Fades the view in (made visible first) or out (gone at the end) over duration milliseconds.
     * A new call cancels the running fade, and a cancelled fade-out does not hide the view.
     */
    public static void animateView(final View view, final boolean enterOrExit, final long duration) {
        if (view == null) return;
        view.animate().cancel();
        if (enterOrExit) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            if (view.getVisibility() != View.VISIBLE) return;
            view.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }
}
