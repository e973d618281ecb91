/*
 * Renders a native banner ad into a given container once it loads, at the library's HEIGHT_100
 * type. The activity passed to the constructor is not kept, and every other callback, errors
 * included, does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dortarix.allfestivalframe.activity.CategoryActivity;

public class BannerAdListener implements NativeAdListener {

    public final LinearLayout container;
    public final NativeBannerAd ad;

    public BannerAdListener(CategoryActivity activity, LinearLayout container, NativeBannerAd ad) {
        this.container = container;
        this.ad = ad;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Renders this.ad, the ad supplied at construction, rather than the callback's parameter,
        // and uses the container's context.
        View adView = NativeBannerAdView.render(this.container.getContext(), this.ad, NativeBannerAdView.Type.HEIGHT_100);
        this.container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
