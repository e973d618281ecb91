/*
 * Shows a list of apps in a RecyclerView, one row per AppInfo. Each row gets the app's name, its
 * logo loaded by Glide from the logo value, and an AppLinkClickListener that opens the app's link.
 * The adapter's public context is shared with those listeners, which use it for the connectivity
 * check, for starting the link and for the offline toast.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dortarix.allfestivalframe.R;

import java.util.List;

import app.model.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_appdata, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AppInfo appInfo = apps.get(position);
        holder.appName.setText(appInfo.getApp_name());
        Glide.with(context).load(appInfo.getApp_logo()).into(holder.appLogo);
        // A new listener is created on every bind, so a recycled row opens the link of the app it
        // currently shows.
        holder.mainLayout.setOnClickListener(new AppLinkClickListener(this, appInfo));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the row's views once per inflated row. The ids must exist in row_appdata, or
     * findViewById leaves the fields null.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView appLogo;
        public TextView appName;
        public LinearLayout mainLayout;

        public AppViewHolder(View view) {
            super(view);
            appName = (TextView) view.findViewById(R.id.tv_app_name);
            appLogo = (ImageView) view.findViewById(R.id.iv_applogo);
            mainLayout = (LinearLayout) view.findViewById(R.id.ll_app_ad_main);
        }
    }
}
