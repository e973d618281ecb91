// Stand-in for the ad service's SDK (not a rebuild): it contacts nothing, see README.md.
// loadAds reports loaded to the listener on the main thread; then each nextNativeAd is a placeholder.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private Listener listener;
    private boolean loaded;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    /**
     * Ignores numAdsRequested; the SDK requests that many ads.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        return loaded ? new NativeAd(context, placementId) : null;
    }
}
