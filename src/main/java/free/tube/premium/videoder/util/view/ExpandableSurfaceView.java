package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the player draws the video on (R.id.surfaceView in the player layout).
 */
public class ExpandableSurfaceView extends SurfaceView {

    public ExpandableSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
