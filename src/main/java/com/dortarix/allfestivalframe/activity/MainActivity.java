/*
 * Home screen that asks for storage permissions, loads a native ad and shows a four-column grid of
 * other apps. When online it posts a request whose response and error listeners both get this
 * activity; when offline it shows the app list saved earlier under "DataKey". The festival buttons
 * go through accept, which opens CategoryActivity with the chosen type name.
 */
package com.dortarix.allfestivalframe.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import app.model.AppInfo;
import app.network.AppUtils;
import app.network.PairCallback;
import app.network.ResultCallback;
import app.ui.AppListAdapter;
import app.ui.listeners.FacebookNativeAdListener;
import app.ui.listeners.PreferenceSaveListener;
import app.ui.listeners.SilentErrorListener;

import com.facebook.ads.NativeAd;
import com.dortarix.allfestivalframe.MyApplication;
import com.dortarix.allfestivalframe.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ResultCallback, PairCallback {
    public List<AppInfo> appList;
    public NativeAd nativeAd;
    public RecyclerView appRecyclerView;
    /**
     * Preference file named "Apps"; loadSavedApps reads the JSON string stored under "DataKey".
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("Apps", MODE_PRIVATE);


        int permissionCheck1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean permission = false;
        // Both storage permissions must be granted; if either is missing, both are requested
        // together with request code 101.
        if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
            permission = true;
        }

        if (!permission) {

            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // From Android M permissions are asked at run time through the activity; below M,
            // ActivityCompat reports the install-time state straight to
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // check the request code, then ask for the permissions
                validateRequestPermissionsRequestCode(101);
                requestPermissions(permissions, 101);
            } else {
                ActivityCompat.requestPermissions(this, permissions, 101);
            }


        }


        appRecyclerView = (RecyclerView) findViewById(R.id.recycle_imp);

        // Four columns, laid out top to bottom.
        appRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        nativeAd = new NativeAd(this, "NATIVE_AD_PLACEMENT_ID");
        nativeAd.setAdListener(new FacebookNativeAdListener(this));

        nativeAd.loadAd();


        // Online, the POST response goes to PreferenceSaveListener and this method does not fill
        // the grid; offline, the last saved list is shown instead.
        if (AppUtils.isOnline(this)) {

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://backend.example/appsserv/chg_cutcutting.php", (JSONObject) null, new PreferenceSaveListener(this), new SilentErrorListener(this));
            // Added to the app-wide Volley queue, which MyApplication creates and starts on first
            // use.
            MyApplication.getInstance().addToRequestQueue(request, "json_obj_req");

        } else {
            loadSavedApps();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                granted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }


    @Override
    public void onResult(String result) {

    }

    @Override
    public void accept(String s, String s1) {
        Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
        intent.putExtra("img_type_name", s);
        startActivity(intent);
    }


    public void onMyWorkClick(View v) {
        startActivity(new Intent(this, MyAIImageActivity.class));
    }

    /**
     * Opens the store page through the market scheme and falls back to the web page for the same
     * package when no app handles it. The flags open the store in a separate task and keep it out
     * of the history once left.
     */
    public void onRateClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    public void onTypeFestival(View v) {
        // Checked first because CategoryActivity starts with a network request; offline, the user
        // gets a toast and stays here.
        boolean net = AppUtils.isOnline(this);

        if (net) {
            MainActivity.this.accept("Festival Wishes", "");
        } else {
            Toast.makeText(MainActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    public void onTypeSpecial(View v) {
        boolean net = AppUtils.isOnline(this);

        if (net) {
            MainActivity.this.accept("Special Days", "");
        } else {
            Toast.makeText(MainActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A missing value reads as the empty default and leaves the grid without an adapter. Otherwise
     * Gson maps the "Apps" array of the saved JSON to AppInfo, which is kept in appList and shown;
     * malformed JSON is only logged.
     */
    public final void loadSavedApps() {
        try {
            Gson gson = new Gson();

            String data = prefs.getString("DataKey", "");
            if (!data.equals("")) {
                JSONObject jsonobj = new JSONObject(data);
                AppInfo[] appList = gson.fromJson(jsonobj.getJSONArray("Apps").toString(), AppInfo[].class);

                final List<AppInfo> appItemList = Arrays.asList(appList);
                this.appList = appItemList;
                AppListAdapter appListAdapter = new AppListAdapter(this, appItemList);
                appRecyclerView.setAdapter(appListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
