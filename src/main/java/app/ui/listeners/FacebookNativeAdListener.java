/*
 * Fills a MainActivity's native ad card when the ad library reports a load. onAdLoaded first
 * confirms the loaded ad is the activity's current nativeAd, then shows the card and container,
 * inflates the ad layout, installs the AdChoices view, copies the ad's texts, and finally
 * registers the views for interaction. Errors are only printed and the other callbacks do nothing.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.dortarix.allfestivalframe.R;
import com.dortarix.allfestivalframe.activity.MainActivity;

import java.util.ArrayList;

public class FacebookNativeAdListener implements NativeAdListener {

    public final MainActivity activity;

    public FacebookNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failure only prints to standard output; the card keeps whatever visibility it had.
        System.out.println("fail");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        // Any load callback for a different Ad object, or while the activity holds none, is
        // ignored.
        if( nativeAd == null || nativeAd != ad){
            return;
        }
        // Inflate Native Ad into Container
        nativeAd.unregisterView();
        View cardView = activity.findViewById(R.id.card_fb);
        cardView.setVisibility(View.VISIBLE);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.VISIBLE);
        // Inflated with attachToRoot false so the view is returned, then added to nativeAdLayout
        // explicitly.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_fb_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Looked up on the whole activity, not inside adView; clearing it before inserting at
        // index 0 keeps repeated loads from stacking AdOptionsViews.
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Runs after every view is filled; media view and icon are passed apart from the clickable
        // list.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
