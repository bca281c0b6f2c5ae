package free.tube.premium.videoder.util.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the video of the player layout that fast seeking draws on.
 */
public class PlayerFastSeekOverlay extends FrameLayout {

    public PlayerFastSeekOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
