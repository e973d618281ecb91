/*
 * Shares a frame's full image when its share button is tapped. It derives the same local file path
 * as the download listener, from the fixed external storage folder and the URL's last path
 * segment. It then either shares the saved file through the hosting activity or lets the
 * activity's ShareImageTask fetch the file first, passing the share button to the task.
 */
package app.ui;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dortarix.allfestivalframe.activity.CategoryActivity.FrameCallback;

import java.io.File;

public class FrameShareClickListener implements View.OnClickListener {
    public final FrameListAdapter adapter;
    public final int position;
    public final FrameListAdapter.FrameViewHolder viewHolder;

    public FrameShareClickListener(FrameListAdapter adapter, int position, FrameListAdapter.FrameViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.frames.get(position).getF_ori();
        // Despite its name, this variable holds the share button, and it is the view the task
        // receives.
        TextView txtDownload = viewHolder.shareButton;
        FrameCallback fCallback = (FrameCallback) adapter.callback;
        String appDirectory = Environment.getExternalStorageDirectory() + "/PhotoLy/";
        File folder = new File(appDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        File imageFile = new File(folder.getPath() + "/" + fileName);

        // Download first if the frame is not stored locally yet, otherwise share it directly
        if (!imageFile.exists()) {
            fCallback.activity.new ShareImageTask(url, imageFile, txtDownload).execute();
        } else {
            fCallback.activity.shareImage(imageFile);
        }
    }
}
