package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dortarix.allfestivalframe.R;
import com.dortarix.allfestivalframe.activity.CategoryActivity;
import com.dortarix.allfestivalframe.activity.CategoryActivity.FrameCallback;

import app.ui.listeners.CancelClickListener;
import app.ui.listeners.DownloadClickListener;

/**
 * Shows a frame's full-size image in the activity's fullscreen dialog, with close and download
 * actions.
 */
public class FramePreviewClickListener implements View.OnClickListener {
    public final FrameListAdapter adapter;
    public final int position;

    public FramePreviewClickListener(FrameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback must be a CategoryActivity.FrameCallback, or the cast below throws
        // ClassCastException.
        // The position is the one captured at bind time. If the list changes without a rebind, it
        // can point at another frame or be out of range.
        String url = adapter.frames.get(position).getF_ori();
        FrameCallback fCallback = (FrameCallback) adapter.callback;
        CategoryActivity ac = fCallback.activity;
        ImageView fullimg = (ImageView) ac.fullscreenDialog.findViewById(R.id.fullimg);
        Glide.with(ac).load(url).into(fullimg);
        ImageView imgCancel = (ImageView) ac.fullscreenDialog.findViewById(R.id.img_close);
        TextView txtDownload = (TextView) ac.fullscreenDialog.findViewById(R.id.img_share);
        imgCancel.setOnClickListener(new CancelClickListener(ac));
        // Listeners are replaced on each open, so the dialog always downloads the url last
        // previewed.
        txtDownload.setOnClickListener(new DownloadClickListener(ac, url, txtDownload));
        ac.fullscreenDialog.show();
    }
}
