package free.tube.premium.videoder.fragments.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;

import org.schabi.newpipe.extractor.ListInfo;

/**
 * A list below a toolbar with the list's name and a back arrow (fragment_toolbar_list). A list
 * that needs sign-in is not requested while signed out: the error panel asks to sign in and its
 * button opens the pre-login screen.
 */
public abstract class ToolbarListFragment<I extends ListInfo<?>> extends BaseListInfoFragment<I> {

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toolbar_list, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        final Toolbar toolbar = rootView.findViewById(R.id.default_toolbar);
        toolbar.setTitle(name);
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    protected boolean needsSignIn() {
        return false;
    }

    private boolean signInMissing() {
        return needsSignIn() && !AppUtils.isLoggedIn();
    }

    @Override
    protected void doInitialLoadLogic() {
        errorButtonRetry.setText(signInMissing() ? R.string.sign_in : R.string.retry);
        if (signInMissing()) {
            showError(getString(R.string.sign_in_to_see_playlists), true);
        } else {
            super.doInitialLoadLogic();
        }
    }

    @Override
    protected void onRetryButtonClicked() {
        if (signInMissing()) {
            NavigationHelper.openPreLoginFragment(getFM());
        } else {
            super.onRetryButtonClicked();
        }
    }
}
