package free.tube.premium.videoder.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's toolbar screens. A toolbar set as support action bar with "home as up" shown
 * goes back when its up arrow is tapped, since no screen declares a parent activity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
