package free.tube.premium.videoder.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;

/**
 * Explains signing in and opens the login page. Once signed in (back from the login page) this
 * screen closes itself.
 */
public class PreLoginFragment extends BaseFragment {
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    public static PreLoginFragment getInstance() {
        return new PreLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar.setTitle(R.string.nav_sign_in);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen is only opened while signed out, so being signed in means the login page
        // just succeeded: go back to the screen that asked for it.
        if (AppUtils.isLoggedIn()) {
            getFM().popBackStack();
        }
    }

    @OnClick(R.id.sign_in)
    void onSignIn() {
        NavigationHelper.openLoginFragment(getFM());
    }
}
