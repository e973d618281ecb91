// Stand-in for the ad service's SDK (not a rebuild): it contacts nothing, see README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        setText("Ad");
    }
}
