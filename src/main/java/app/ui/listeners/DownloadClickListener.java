/*
 * Click handler that downloads or shares an image. It names the file after the URL's last path
 * segment inside a PhotoLy folder on external storage, starts the activity's DownloadImageTask
 * when the file is absent, and otherwise shares the existing file.
 */
package app.ui.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dortarix.allfestivalframe.activity.CategoryActivity;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final CategoryActivity activity;
    public final TextView statusView;
    public final String url;

    public DownloadClickListener(CategoryActivity activity, String url, TextView statusView) {
        this.activity = activity;
        this.url = url;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {

        String root = String.valueOf(Environment.getExternalStorageDirectory());
        File myDir = new File(root + "/PhotoLy/");

        if (!myDir.exists()) {
            // mkdir creates only this last directory level, and its result is not checked.
            myDir.mkdir();

        }
        String name ;
        File file;
        // Takes everything after the last slash, so "a/b/pic.jpg" gives "pic.jpg"; a URL with no
        // slash is used whole.
        name = url.substring(url.lastIndexOf("/") + 1);
        file = new File(myDir.getPath() + "/" + name);


        if (!file.exists()) {
            activity.new DownloadImageTask(url, file, statusView).execute();

        } else {
            activity.shareImage(file);

        }

    }
}
