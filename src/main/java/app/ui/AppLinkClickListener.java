/*
 * Opens an app's link when its row is tapped. It first checks connectivity through AppUtils with
 * the adapter's context, then fires a view intent for the stored link, or shows a short toast when
 * offline.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.network.AppUtils;
import app.model.AppInfo;

public class AppLinkClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppInfo app;

    public AppLinkClickListener(AppListAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isOnline(adapter.context)) {
            Uri uri = Uri.parse(app.getApp_link());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // These flags ask for a separate task on each tap and keep the opened activity out of
            // the history once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                adapter.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If nothing accepts the flagged intent, this retries with a plain view intent
                // without the flags. A second failure is only logged, so the tap then does
                // nothing.
                try {
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(app.getApp_link() )));
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }

        } else {
            Toast.makeText(adapter.context, "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }

    }
}
