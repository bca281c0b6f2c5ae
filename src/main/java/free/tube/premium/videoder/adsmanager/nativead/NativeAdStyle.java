package free.tube.premium.videoder.adsmanager.nativead;

/**
 * The look of an AppNativeAdView. The app builds it without options, which keeps the view's own
 * look.
 */
public class NativeAdStyle {
    public static class Builder {
        public NativeAdStyle build() {
            return new NativeAdStyle();
        }
    }
}
