package free.tube.premium.videoder.fragments.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ServiceHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Google's sign-in page for YouTube in a WebView. When a YouTube page finishes loading with the
 * sign-in cookies set, they are saved, AccountFragment is told the account switched, and this
 * screen closes.
 */
public class LoginFragment extends BaseFragment {
    private WebView webView;
    /**
     * Set once the cookies are saved, so later page loads do not save or pop again.
     */
    private boolean signedIn = false;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        webView = rootView.findViewById(R.id.login_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoginPageFinished(url);
            }
        });

        String youtubeOrigin = ServiceHelper.getYoutubeOrigin(activity);
        webView.loadUrl("https://accounts.google.com/ServiceLogin?service=youtube&continue="
                + Uri.encode(youtubeOrigin + "/signin?action_handle_signin=true&next=%2F"));
    }

    private void onLoginPageFinished(String url) {
        if (signedIn || !isAdded() || url == null) return;
        String origin = youtubeOriginOf(url);
        if (origin == null) return;
        String cookies = CookieManager.getInstance().getCookie(origin);
        if (!hasSignInCookies(cookies)) return;

        signedIn = true;
        AppUtils.saveCookies(cookies);
        Bundle result = new Bundle();
        result.putBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name(), true);
        getFM().setFragmentResult(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), result);
        getFM().popBackStack();
    }

    /**
     * The YouTube origin the url belongs to (the configured origin, www or m), or null.
     */
    private String youtubeOriginOf(String url) {
        String[] origins = {ServiceHelper.getYoutubeOrigin(activity), "https://www.youtube.com", "https://m.youtube.com"};
        for (String origin : origins) {
            if (url.equals(origin) || url.startsWith(origin + "/")) {
                return origin;
            }
        }
        return null;
    }

    /**
     * Signed in = an API session cookie (SAPISID or __Secure-3PAPISID) plus a login cookie (SID or
     * LOGIN_INFO).
     */
    private static boolean hasSignInCookies(String cookies) {
        if (TextUtils.isEmpty(cookies)) return false;
        Set<String> names = new HashSet<>();
        for (String cookie : cookies.split(";")) {
            int equals = cookie.indexOf('=');
            names.add((equals < 0 ? cookie : cookie.substring(0, equals)).trim());
        }
        return (names.contains("SAPISID") || names.contains("__Secure-3PAPISID"))
                && (names.contains("SID") || names.contains("LOGIN_INFO"));
    }
}
