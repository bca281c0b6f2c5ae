package free.tube.premium.videoder.fragments;

/**
 * A fragment that handles the Back key itself. MainActivity asks the shown fragment first and
 * falls back to the default only when this returns false.
 */
public interface BackPressable {
    boolean onBackPressed();
}
