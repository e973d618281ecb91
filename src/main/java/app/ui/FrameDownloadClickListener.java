/*
 * Starts the download of a frame's full image when its download button is tapped. The target file
 * sits in a fixed folder on external storage and is named after the last path segment of the
 * frame's URL. The work goes to the hosting activity's DownloadImageTask, together with the
 * button.
 */
package app.ui;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dortarix.allfestivalframe.activity.CategoryActivity.FrameCallback;

import java.io.File;

public class FrameDownloadClickListener implements View.OnClickListener {
    public final FrameListAdapter adapter;
    public final int position;
    public final FrameListAdapter.FrameViewHolder viewHolder;

    public FrameDownloadClickListener(FrameListAdapter adapter, int position, FrameListAdapter.FrameViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.frames.get(position).getF_ori();
        TextView txtDownload = viewHolder.downloadButton;
        FrameCallback fCallback = (FrameCallback) adapter.callback;
        String appDirectory = Environment.getExternalStorageDirectory() + "/PhotoLy/";
        File folder = new File(appDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // For example, ".../frames/rose.png" gives "rose.png". A URL with no slash gives
        // lastIndexOf -1, so the whole string is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        File imageFile = new File(folder.getPath() + "/" + fileName);

        fCallback.activity.new DownloadImageTask(url, imageFile, txtDownload).execute();

    }
}
