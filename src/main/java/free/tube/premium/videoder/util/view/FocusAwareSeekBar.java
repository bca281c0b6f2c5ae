package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The playback position bar of the player layout.
 */
public class FocusAwareSeekBar extends AppCompatSeekBar {

    public FocusAwareSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
