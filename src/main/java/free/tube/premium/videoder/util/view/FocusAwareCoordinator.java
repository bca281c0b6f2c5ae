/*
 * A CoordinatorLayout subclass that only passes its inflation arguments to the parent and adds no
 * behaviour of its own.
 */
package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root view of the player layout.
 */
public class FocusAwareCoordinator extends CoordinatorLayout {

    public FocusAwareCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
