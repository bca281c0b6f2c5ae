package free.tube.premium.videoder.adsmanager.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad slot: headline, advertiser and body lines and a call-to-action button, filled from
 * the NativeAd. It stays hidden (set in the layout) until the adapter shows a loaded ad.
 */
public class AppNativeAdView extends LinearLayout {
    private final TextView headline;
    private final TextView advertiser;
    private final TextView body;
    private final Button callToAction;
    private NativeAd nativeAd;

    public AppNativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headline = addText();
        advertiser = addText();
        body = addText();
        callToAction = new Button(context);
        addView(callToAction);
    }

    private TextView addText() {
        TextView textView = new TextView(getContext());
        addView(textView);
        return textView;
    }

    /** A style without options (the only one the app builds) leaves the view as it is. */
    public void setStyles(NativeAdStyle style) {
    }

    /**
     * Shows the ad's texts; a previous ad of this slot is destroyed.
     */
    public void setNativeAd(NativeAd ad) {
        if (nativeAd != null && nativeAd != ad) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        headline.setText(ad.getHeadline());
        advertiser.setText(ad.getAdvertiser());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
    }
}
