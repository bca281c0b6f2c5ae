/*
 * Shows a feed of short videos in an embedded WebView, with a banner ad and a bottom navigation
 * bar. initViews wires WebView callbacks that drive a progress bar and a placeholder image, and
 * sets up autoplay. It then asks the REST API for a reel item and loads the shorts page for the
 * returned video id. On any parse, read or request error it loads the bare shorts page instead.
 * The request's Disposable and the ad follow the pause, resume and destroy-view lifecycle, and
 * navigation taps go through NavigationHelper with the fragment manager.
 */
package free.tube.premium.videoder.fragments.shorts;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.models.request.shorts.ReelItemWatchRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.utils.JsonUtils;

public class ShortsFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_indicator)
    LinearProgressIndicator progressIndicator;
    @BindView(R.id.shorts)
    ImageView ivShorts;
    @BindView(R.id.adView)
    FrameLayout adView;
    /**
     * Holds the reel request started in initViews so onDestroyView can cancel it; it stays null
     * until initViews runs, which is why onDestroyView checks it.
     */
    private Disposable reelDisposable;

    public ShortsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shorts, container, false);
        // Fills the @BindView fields and attaches the @OnClick handlers against the inflated root;
        // the view fields stay null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resets to 0 on every page start so the bar restarts for each navigation; the
                // placeholder image covers the WebView until onPageFinished hides it.
                progressIndicator.setProgress(0);
                progressIndicator.setVisibility(View.VISIBLE);
                ivShorts.setVisibility(View.VISIBLE);

            }

            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                progressIndicator.setProgress(100);
                progressIndicator.setVisibility(View.GONE);
                ivShorts.setVisibility(View.GONE);

                // Polls every 500 ms and unmutes any video element that is muted, including
                // elements the page adds later as the user scrolls.
                view.evaluateJavascript(
                        "setInterval(function() {" +
                                "    var videos = document.getElementsByTagName('video');" +
                                "    for (var i = 0; i < videos.length; i++) {" +
                                "        if (videos[i].muted) {" +
                                "            videos[i].muted = false;" +
                                "        }" +
                                "    }" +
                                "}, 500);"
                        ,
                        null
                );

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself rather than handing it
                // elsewhere, so navigation stays inside the fragment and builds the history that
                // the back-key handler walks.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fills the gap between the 0 set in onPageStarted and the 100 set in
                // onPageFinished.
                progressIndicator.setProgress(newProgress);
            }
        });

        // Acts only on ACTION_UP, so one press moves back once. It walks WebView history first and
        // pops the fragment back stack only when no history is left. Returning false when there is
        // no fragment manager leaves the key to default handling.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (getFM() == null) {
                    return false;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getFM().popBackStack();
                }
                return true;
            }
            return false;
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page itself and for the unmute script injected in
        // onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true); // Allow content access
        webSettings.setMediaPlaybackRequiresUserGesture(false); // This allows videos to auto-play
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        reelDisposable = Retrofit2
                .restApi()
                .reelItemWatch(new ReelItemWatchRequest())
                .compose(Retrofit2.applySchedulers())
                .subscribe(body -> {
                    try {
                        // The body is read as text and parsed; the id sits at
                        // replacementEndpoint.reelWatchEndpoint.videoId, so an id of "abc" loads
                        // the shorts page path ending in "abc".
                        JsonObject jsonObject = JsonUtils.toJsonObject(body.string());
                        String id = jsonObject.getObject("replacementEndpoint").getObject("reelWatchEndpoint").getString("videoId");
                        webView.loadUrl("https://www.youtube.com/shorts/" + id);
                    } catch (ParsingException | IOException ignored) {
                        // A body that cannot be read or parsed falls back to the generic shorts
                        // page, as a failed request does below, so the WebView always gets a page
                        // to load.
                        webView.loadUrl("https://www.youtube.com/shorts/");
                    }

                }, throwable -> webView.loadUrl("https://www.youtube.com/shorts/"));
        // Shows the banner in the adView container; the same container is paused, resumed and
        // destroyed in the lifecycle methods below.
        AdMobConfig.showBannerAd(requireContext(), adView);
    }

    @Override
    public void onPause() {
        // Pauses the ad before the fragment itself pauses, while onResume resumes it only after
        // super.onResume.
        AdMobConfig.pause(adView);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdMobConfig.resume(adView);
    }

    @Override
    public void onDestroyView() {
        // Destroys the ad and disposes the request before the views are released, so a late
        // response does not call loadUrl on a WebView that is going away.
        AdMobConfig.destroy(adView);
        if (reelDisposable != null) reelDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * All three login views open the account screen.
     */
    @OnClick({R.id.user_avatar_bottom, R.id.nav_login, R.id.nav_login_icon})
    void onActionLogin() {
        NavigationHelper.openAccountFragment(getFM());
    }

    @OnClick({R.id.nav_home, R.id.nav_home2})
    void onHome() {
        NavigationHelper.openHomepageFragment(getFM());
    }

    /**
     * Bound to both shorts navigation views, but the body is empty, so tapping them while on this
     * screen does nothing.
     */
    @OnClick({R.id.navsecr, R.id.nav_shorts})
    void onActionShorts() {
    }

    @OnClick({R.id.nav_subscription2, R.id.nav_subscription})
    void onActionsubs() {
        NavigationHelper.openSubscriptionsFragment(getFM());
    }

    @OnClick({R.id.nav_discover, R.id.nav_discover2})
    void onExplore() {
        NavigationHelper.openDiscoverFragment(getFM());
    }
}
