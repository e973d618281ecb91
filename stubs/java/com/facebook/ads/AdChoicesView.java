// Stand-in for the ad service's SDK (not a rebuild): it contacts nothing, see README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
