/*
 * Opens a web page named by an intent extra, inside a WebView under a toolbar titled by another
 * extra. The WebView client passes every request to a WebViewAssetLoader, so asset URLs are
 * answered from the app's assets. With no URL extra, the view stays blank.
 */
package free.tube.premium.videoder.activities;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebViewAssetLoader;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Shows a page (e.g. the privacy policy) under a toolbar titled by {@link Extra#TITLE}. The app's
 * assets are served at https://appassets.androidplatform.net/assets/, so
 * {@code .../assets/privacy.html} is {@code assets/privacy.html}.
 */
public class TosActivity extends BaseActivity {

    /** Intent extra keys, used through {@code name()}. */
    public enum Extra {
        /**
         * Callers put values under Extra.TITLE.name() and Extra.URL.name(), that is "TITLE" and
         * "URL".
         */
        TITLE,
        URL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tos);

        Toolbar toolbar = findViewById(R.id.default_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A missing title extra gives a null title.
            actionBar.setTitle(getIntent().getStringExtra(Extra.TITLE.name()));
        }

        // Only requests whose path starts with /assets/ on the loader's domain are mapped to files
        // in the app's assets.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();
        WebView webView = findViewById(R.id.tos_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // The loader returns null for URLs it does not serve, and a null response lets the
                // WebView load that request normally.
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });

        String url = getIntent().getStringExtra(Extra.URL.name());
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
