package free.tube.premium.videoder.adsmanager.nativead;

import androidx.annotation.ColorInt;

/**
 * Colours an AppNativeAdView is drawn with; a value of 0 keeps the view's default.
 */
public class NativeAdStyle {
    @ColorInt
    final int backgroundColor;
    @ColorInt
    final int callToActionColor;

    private NativeAdStyle(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.callToActionColor = builder.callToActionColor;
    }

    public static class Builder {
        private int backgroundColor;
        private int callToActionColor;

        public Builder withBackgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        public Builder withCallToActionColor(@ColorInt int color) {
            callToActionColor = color;
            return this;
        }

        public NativeAdStyle build() {
            return new NativeAdStyle(this);
        }
    }
}
