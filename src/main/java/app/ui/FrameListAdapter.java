/*
 * Shows a list of frames in which some rows are native ads. Each bind decides the row's role from
 * the item's ads flag. Ad rows take the next ad from the shared NativeAdsManager and fill the ad
 * views, while frame rows load a thumbnail with Glide and attach preview, share and download
 * listeners. Those listeners read frames and callback from this adapter, and their casts need the
 * callback to be the activity's FrameCallback.
 */
package app.ui;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dortarix.allfestivalframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.network.Marker;
import app.model.FrameInfo;

public class FrameListAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all ad rows. Each bind of an ad row asks it for one more ad, so an ad row scrolled
     * back into view may show a different ad.
     */
    public NativeAdsManager adsManager;
    /**
     * Held as a Marker, but the click listeners cast it to FrameCallback to reach the hosting
     * activity.
     */
    public Marker callback;
    public List<FrameInfo> frames;
    public Activity activity;

    public FrameListAdapter(List<FrameInfo> frames, NativeAdsManager adsManager, Activity activity, Marker callback) {
        this.frames = frames;
        this.activity = activity;
        this.callback = callback;
        this.adsManager = adsManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_frame_list, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        // Rows flagged as ads show a native ad instead of a frame
        if (frames.get(position).getIs_ads() == 1) {
            NativeAd ad = adsManager.nextNativeAd();
            // When no ad is available the row shows neither a frame nor an ad, so a recycled
            // holder does not keep the last frame or ad it displayed.
            if (ad != null) {
                holder.adUnit.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.adTitle.setText(ad.getAdvertiserName());
                holder.adBody.setText(ad.getAdBodyText());
                holder.adSocialContext.setText(ad.getAdSocialContext());
                holder.adSponsoredLabel.setText(ad.getSponsoredTranslation());
                holder.adCallToAction.setText(ad.getAdCallToAction());
                // With no call to action, the button is made INVISIBLE rather than GONE, so it
                // keeps its space in the row.
                holder.adCallToAction.setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE
                );

                AdChoicesView adChoicesView = new AdChoicesView(activity, ad, true);
                // Clearing the container first keeps a recycled holder from piling up one
                // AdChoices view per bind.
                holder.adChoicesContainer.removeAllViews();
                holder.adChoicesContainer.addView(adChoicesView, 0);

                // Only the icon, media and call-to-action views react to clicks, while the whole
                // row is registered as the ad's view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(holder.adIcon);
                clickableViews.add(holder.adMedia);
                clickableViews.add(holder.adCallToAction);

                ad.registerViewForInteraction(
                        holder.itemView,
                        holder.adMedia,
                        holder.adIcon,
                        clickableViews);
            } else {
                holder.adUnit.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            }
        } else {
            // Frame rows hide the ad unit and show the frame layout again, since the holder may
            // last have shown an ad.
            holder.adUnit.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            String appDirectory = Environment.getExternalStorageDirectory() + "/PhotoLy/";
            File folder = new File(appDirectory);
            if (!folder.exists()) {
                folder.mkdir();
            }
            // The local name is the part of the original image URL after the last slash. The share
            // and download listeners use the same rule, so all three agree on the file.
            String fileName = frames.get(position).getF_ori().substring(frames.get(position).getF_ori().lastIndexOf("/") + 1);

            File imageFile = new File(folder.getPath() + "/" + fileName);

            // The download button is hidden once the file exists. Its visibility reflects the file
            // as it was at bind time.
            if (!imageFile.exists()) {
                holder.downloadButton.setVisibility(View.VISIBLE);

            } else {
                holder.downloadButton.setVisibility(View.GONE);
            }

            Glide.with(this.activity)
                    .load(frames.get(position).getF_thum()).into(holder.thumbnail);

            // Listeners are rebuilt on each bind with the bind-time position, so they follow the
            // frame the recycled holder now shows.
            holder.thumbnail.setOnClickListener(new FramePreviewClickListener(this, position));
            holder.shareButton.setOnClickListener(new FrameShareClickListener(this, position, holder));
            holder.downloadButton.setOnClickListener(new FrameDownloadClickListener(this, position, holder));

        }

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Holds both the frame views and the native ad views of row_frame_list. Each bind shows one
     * group and hides the other through videoLayout and adUnit.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView shareButton;
        public TextView downloadButton;
        public LinearLayout videoLayout;
        public MediaView adMedia;
        public TextView adTitle;
        public TextView adBody;
        public TextView adSocialContext;
        public TextView adSponsoredLabel;
        public Button adCallToAction;
        public AdIconView adIcon;
        public LinearLayout adChoicesContainer;
        public LinearLayout adUnit;

        public FrameViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_type);
            shareButton = (TextView) view.findViewById(R.id.iv_share);
            downloadButton = (TextView) view.findViewById(R.id.iv_download);
            videoLayout = (LinearLayout) view.findViewById(R.id.ll_video_main_view);
            adMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            adTitle = (TextView) view.findViewById(R.id.native_ad_title);
            adBody = (TextView) view.findViewById(R.id.native_ad_body);
            adSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            adSponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            adCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
            adIcon = (AdIconView) view.findViewById(R.id.native_ad_icon);
            adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
            adUnit = (LinearLayout) view.findViewById(R.id.ad_unit);
        }
    }
}
