/*
 * Wraps an existing RecyclerView adapter and inserts a native ad slot after every adItemInterval
 * regular items, shifting positions so the wrapped adapter is asked only for its own indices.
 * Builder gathers settings into a Param object. The constructor checks them against an optional
 * GridLayoutManager and installs a span lookup that stretches each ad across a full row. The
 * position math in isAdPosition and convertAdPosition drives getItemCount, getItemViewType,
 * onBindViewHolder and onCreateViewHolder. Ad holders are filled asynchronously by an AdMob
 * AdLoader when they are bound.
 */
package free.tube.premium.videoder.adsmanager.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;

public class AdMobNativeAdAdapter extends RecyclerViewAdapterWrapper {
    /**
     * View type returned for ad slots. It has to differ from every view type the wrapped adapter
     * returns, or onCreateViewHolder would build an ad holder for a regular item.
     */
    private static final int TYPE_NATIVE_AD = 1102;
    public static final int NATIVE_AD_INTERVAL = 8;

    /**
     * Ad size small.
     */
    public static final String NATIVE_AD_SMALL = "small";

    /**
     * Ad size medium.
     */
    public static final String NATIVE_AD_MEDIUM = "medium";
    private final Param param;

    private AdMobNativeAdAdapter(Param param) {
        super(param.adapter);
        this.param = param;
        assertConfig();
        setSpanAds();
    }

    /**
     * With a grid, the interval must be a multiple of the span count so the regular items before
     * each ad fill whole rows. For example, interval 8 with 4 columns gives two full rows and then
     * a full-width ad, while 3 columns would leave the last two items in a partly filled row
     * before the ad.
     */
    private void assertConfig() {
        if (param.gridLayoutManager != null) {
            final int spanCount = param.gridLayoutManager.getSpanCount();
            if (param.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(String
                        .format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", param.adItemInterval, spanCount));
            }
        }
    }

    /**
     * Maps a position that is not an ad to the wrapped index by subtracting the ads before it.
     * With interval 8 the ads sit at 8 and 17, so position 9 gives 9 - 10/9 = 8 and position 18
     * gives 18 - 19/9 = 16.
     */
    private int convertAdPosition(int position) {
        return position - (1 + position) / (param.adItemInterval + 1);
    }

    /**
     * The item count, ads included, of the final list.
     */
    @Override
    public int getItemCount() {
        // Adds one slot per full interval of wrapped items, so 16 items give 18 positions (ads at
        // 8 and 17) and 7 items give no ad. The interval must be positive because it is the
        // divisor here.
        final int itemCount = super.getItemCount();
        return itemCount + itemCount / param.adItemInterval;
    }

    /**
     * Check if we have to inject an ad view at this position
     * and get the correct view type. (Ad view / regular view holder)
     */
    @Override
    public int getItemViewType(int position) {
        if (this.isAdPosition(position)) {
            return TYPE_NATIVE_AD;
        } else {
            return super.getItemViewType(this.convertAdPosition(position));
        }
    }

    /**
     * With interval 8, positions 8, 17 and 26 satisfy (position + 1) % 9 == 0, so an ad follows
     * each run of 8 items.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (param.adItemInterval + 1) == 0;
    }

    private void onBindAdViewHolder(final RecyclerView.ViewHolder holder) {
        // Ads disabled - don't proceed at all
        if (!AdMobConfig.ENABLE_ADS) {
            return;
        }
        
        // The cast holds because onCreateViewHolder builds an AdViewHolder for every
        // TYPE_NATIVE_AD position.
        final AdViewHolder adHolder = (AdViewHolder) holder;

        // Holders are reused, so one that already received an ad keeps showing it at later ad
        // positions unless forceReloadAdOnBind is set. loaded becomes true only when an ad
        // arrives, so a slot that failed tries again on its next bind.
        if (!param.forceReloadAdOnBind && adHolder.loaded) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(adHolder.getContext(), param.adMobNativeId)
                .forNativeAd(ad -> {
                    adHolder.loaded = true;
                    NativeAdStyle.Builder builder = new NativeAdStyle.Builder();
                    // Layout 0 and 1 come from "small" and "medium" in Builder.with. The value 2
                    // matches neither branch, so no template receives the ad.
                    if (this.param.layout == 0) {
                        adHolder.templateSmall.setStyles(builder.build());
                        adHolder.templateSmall.setNativeAd(ad);
                    } else if (this.param.layout == 1) {
                        adHolder.templateMedium.setStyles(builder.build());
                        adHolder.templateMedium.setNativeAd(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Shows the container again, undoing a GONE left on this reused holder by
                        // an earlier failed load. Only the template that matches the layout is
                        // revealed.
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        if (AdMobNativeAdAdapter.this.param.layout == 0) {
                            adHolder.templateSmall.setVisibility(View.VISIBLE);
                        } else if (AdMobNativeAdAdapter.this.param.layout == 1) {
                            adHolder.templateMedium.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Hides the whole container rather than just the template, so a failed
                        // slot takes no space in the list until an ad loads into it.
                        adHolder.adContainer.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad positions go to the ad binder and never reach the wrapped adapter; every other
        // position is shifted by convertAdPosition first.
        if (getItemViewType(position) == TYPE_NATIVE_AD) {
            onBindAdViewHolder(holder);
        } else {
            super.onBindViewHolder(holder, this.convertAdPosition(position));
        }
    }

    /**
     * The outer layout must contain a ViewGroup with itemContainerId. The ad layout is inflated
     * separately and added into it, and the combined tree must hold the template ids and container
     * id that AdViewHolder looks up.
     */
    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View adViewGroup = layoutInflater.inflate(param.itemContainerLayoutRes, parent, false);
        ViewGroup itemContainer = adViewGroup.findViewById(param.itemContainerId);
        View adLayout = layoutInflater.inflate(R.layout.item_admob_native_ad, parent, false);
        itemContainer.addView(adLayout);

        return new AdViewHolder(adViewGroup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NATIVE_AD) {
            return onCreateAdViewHolder(parent);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private final AppNativeAdView templateSmall;
        private final AppNativeAdView templateMedium;
        private final LinearLayout adContainer;

        /**
         * Lives on the holder object, so it survives recycling into other ad positions.
         */
        private boolean loaded = false;

        AdViewHolder(View view) {
            super(view);
            templateSmall = view.findViewById(R.id.admob_template_small);
            templateMedium = view.findViewById(R.id.admob_template_medium);
            adContainer = view.findViewById(R.id.native_ad_container);
        }

        Context getContext() {
            return this.adContainer.getContext();
        }
    }

    /**
     * if gridLayoutManager exists, regular items span one column and ad items
     * span the whole row
     */
    private void setSpanAds() {
        if (this.param.gridLayoutManager == null)
            return;

        // The lookup receives positions that include ads, so isAdPosition applies directly. Ads
        // take every column and regular items take one.
        param.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position))
                    return param.gridLayoutManager.getSpanCount();

                return 1;
            }
        });
    }

    public static class Builder {
        private final Param param;

        private Builder(Param param) {
            this.param = param;
        }

        /**
         * layout is compared case-insensitively with NATIVE_AD_SMALL and NATIVE_AD_MEDIUM and must
         * not be null. The container layout, container id and interval start at their defaults.
         */
        public static Builder with(String adMobNativeId, RecyclerView.Adapter adapter, String layout) {
            Param param = new Param();
            param.adMobNativeId = adMobNativeId;
            param.adapter = adapter;
            if (layout.equalsIgnoreCase(NATIVE_AD_SMALL))
                param.layout = 0;
            else if (layout.equalsIgnoreCase(NATIVE_AD_MEDIUM))
                param.layout = 1;
            else
                param.layout = 2;
            param.adItemInterval = NATIVE_AD_INTERVAL;
            param.itemContainerLayoutRes = R.layout.item_admob_native_ad_outline;
            param.itemContainerId = R.id.ad_container;
            param.forceReloadAdOnBind = false;
            return new Builder(param);
        }

        public Builder adItemInterval(int interval) {
            param.adItemInterval = interval;
            return this;
        }

        public Builder adLayout(int layoutContainerId, int adContainerId) {
            param.itemContainerLayoutRes = layoutContainerId;
            param.itemContainerId = adContainerId;
            return this;
        }

        /**
         * The grid check and the span lookup run in the constructor, so adItemInterval and
         * enableSpanRow must be called before build for them to take effect.
         */
        public AdMobNativeAdAdapter build() {
            return new AdMobNativeAdAdapter(this.param);
        }

        public Builder enableSpanRow(GridLayoutManager gridLayoutManager) {
            param.gridLayoutManager = gridLayoutManager;
            return this;
        }

        public Builder forceReloadAdOnBind(boolean forceReloadAdOnBind) {
            param.forceReloadAdOnBind = forceReloadAdOnBind;
            return this;
        }
    }

    /**
     * A single instance is shared by the Builder and the adapter it builds, so the adapter reads
     * whatever values the Builder last set.
     */
    private static class Param {
        String adMobNativeId;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        GridLayoutManager gridLayoutManager;
        int layout;
        int adItemInterval = NATIVE_AD_INTERVAL;
        int itemContainerLayoutRes;
        int itemContainerId;

        boolean forceReloadAdOnBind = false;
    }
}
