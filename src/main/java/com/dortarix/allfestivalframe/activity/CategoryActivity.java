/*
 * Screen that lists the categories for the type name passed in the "img_type_name" extra and the
 * frames of the chosen category. onCreate builds the lists and ad loaders, then starts a JSON
 * request whose reply reaches onResult; that fills the horizontal category list and loads the
 * first category's frames. Later picks arrive through accept, which calls loadFrames again;
 * loadFrames filters the reply by type, interleaves ad-slot entries and swaps the frame adapter's
 * list in place. The two AsyncTasks copy an image from a URL into a file, and ShareImageTask then
 * passes the file to shareImage.
 */
package com.dortarix.allfestivalframe.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.model.CategoryInfo;
import app.model.FrameInfo;
import app.network.AppUtils;
import app.network.JsonRequestTask;
import app.network.Marker;
import app.network.PairCallback;
import app.network.ResultCallback;
import app.ui.CategoryListAdapter;
import app.ui.FrameListAdapter;
import app.ui.listeners.BannerAdListener;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.dortarix.allfestivalframe.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * ResultCallback receives the category reply and PairCallback receives category picks;
 * CategoryListAdapter is given this activity for both.
 */
public class CategoryActivity extends AppCompatActivity implements ResultCallback, PairCallback {
    public RecyclerView categoryRecyclerView;
    public RecyclerView frameRecyclerView;
    /**
     * Built in onCreate with the dialog_fullscreen layout and its own native banner ad; this class
     * never shows it itself.
     */
    public Dialog fullscreenDialog;
    public FrameListAdapter frameAdapter;
    /**
     * Created before any request so loadFrames can show it; being non-cancelable, the user can't
     * dismiss it while frames load.
     */
    public ProgressDialog progressDialog;
    /**
     * Asks for up to two native ads and is handed to FrameListAdapter together with the frame
     * list.
     */
    public NativeAdsManager nativeAdsManager;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category);
        // show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        String img_type_name = intent.getStringExtra("img_type_name");

        // With no type name there is nothing to query, so the screen closes; the return keeps the
        // rest of setup from running after finish.
        if (img_type_name == null) {
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        nativeAdsManager = new NativeAdsManager(this, "NATIVE_AD_PLACEMENT_ID",2);
        // Both listener callbacks below are empty, so a load success or failure changes nothing on
        // screen here.
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Ad is now loaded and ready to be displayed
            }

            @Override
            public void onAdError(AdError adError) {
                // Ad failed to load
            }
        });

        categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_frame_category);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        frameRecyclerView = (RecyclerView) findViewById(R.id.rv_frame_category_data);
        // Two vertical columns; a staggered grid lets frames of different heights sit side by
        // side.
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // set the gap strategy and request a new layout when it changes
        staggeredGridLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        frameRecyclerView.setLayoutManager(staggeredGridLayoutManager1);

        try {
            String key = " ";

            // The request address is stored encrypted and decrypted with AppUtils.decryptAes; the
            // type name from the intent is appended to it unchanged.
            String url_frmcat = AppUtils.decryptAes("fpElWZ9a8PVFHGETUnwzgX4oMCgmdTTbDR8O9nLRsj0Yre30k1OSM4gOqTUst6q/xZMmCtrVXKVo\n" +
                    "    4BXop5V0VQ==", key) + img_type_name;

            // JsonRequestTask passes the reply text to this activity's onResult.
            new JsonRequestTask(url_frmcat, this).execute();

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        fullscreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullscreenDialog.setContentView(R.layout.dialog_fullscreen);

        LinearLayout adView;
        adView = (LinearLayout) fullscreenDialog.findViewById(R.id.native_banner_ad_container);
        // The ad is built with the container's context; BannerAdListener gets this activity, the
        // container and the ad.
        Context context = adView.getContext();
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, "NATIVE_BANNER_AD_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new BannerAdListener(this,adView,nativeBannerAd));
        // Request an ad
        nativeBannerAd.loadAd();
        // The adapter starts with an empty list that loadFrames later replaces through its frames
        // field.
        ArrayList<FrameInfo> frameListItems = new ArrayList<>();
        frameAdapter = new FrameListAdapter(frameListItems,nativeAdsManager, this, new FrameCallback());
        frameRecyclerView.setAdapter(frameAdapter);
    }


    /**
     * The Marker that FrameListAdapter's listeners cast their callback to, to reach this activity.
     */
    public class FrameCallback implements Marker {
        public final CategoryActivity activity = CategoryActivity.this;
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadImageTask extends AsyncTask<String, String, String> {
        public String url;
        public File outputFile;
        public TextView imageView;

        public DownloadImageTask(String url, File outputFile, TextView imageView) {
            this.url = url;
            this.outputFile = outputFile;
            this.imageView = imageView;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the copy begins, so touching the view
            // here is allowed.
            imageView.setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(String... aurl) {
            int count;

            try {
                URL url = new URL(this.url);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                conexion.getContentLength();

                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(outputFile.getAbsolutePath())) {

                    byte data[] = new byte[1024];

                    // read returns -1 only at end of stream and may fill less than the buffer, so
                    // just count bytes are written; 2500 bytes might arrive as 1024, 1024 and 452.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
        }
    }

    /**
     * Same copy as DownloadImageTask, then shares the file once it is complete and shows the view
     * again.
     */
    @SuppressLint("StaticFieldLeak")
    public class ShareImageTask extends AsyncTask<String, String, String> {
        public String url;
        public File outputFile;
        public TextView imageView;

        public ShareImageTask(String url, File outputFile, TextView imageView) {
            this.url = url;
            this.outputFile = outputFile;
            this.imageView = imageView;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            imageView.setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(String... aurl) {
            int count;

            try {
                URL url = new URL(this.url);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                conexion.getContentLength();

                // try-with-resources closes both streams even when read or write throws, before
                // the outer catch runs.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(outputFile.getAbsolutePath())) {

                    byte data[] = new byte[1024];

                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed copy leaves no partial file behind, and nothing is shared.
                outputFile.delete();
                return e.toString();
            }
            // null is the success signal that onPostExecute checks before sharing.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        @Override
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            // error is null once the copy is complete; only then is the file shared.
            try {
                if (error == null) {
                    shareImage(this.outputFile);
                }
                // Runs on the main thread after the copy; if shareImage throws, this line is
                // skipped and the view stays hidden.
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers the file through an ACTION_SEND chooser with a text line linking this package's store
     * page. Below Android N a plain file Uri is used; from N on, exposing a file Uri to another
     * app raises an error, so the file goes through the FileProvider registered as the package
     * name plus ".provider".
     */
    public void shareImage(File file) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            try {
                intent.setType("image/*");
                Uri uri = Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_TEXT, "Share Your Whish to friend : https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            Uri photoURI;
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths the provider is configured for; only ActivityNotFoundException is caught
                // here.
                photoURI = FileProvider.getUriForFile(CategoryActivity.this,
                        getPackageName() + ".provider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Share Your Whish to friend : https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("image/*");
                // Without this grant the receiving app could not read the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(Intent.createChooser(share, "Share Image using"));

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onResult(String result) {

        if (!result.equals("")) {
            try {
                JSONObject jsonobj = new JSONObject(result);
                CategoryInfo[] data = (new Gson()).fromJson(jsonobj.getJSONArray("frm").toString(), CategoryInfo[].class);

                // Arrays.asList gives a fixed-size list backed by the parsed array.
                final List<CategoryInfo> categoryItemList = Arrays.asList(data);

                CategoryListAdapter categoryListAdapter = new CategoryListAdapter(categoryItemList, this, this);
                categoryRecyclerView.setAdapter(categoryListAdapter);
                loadFrames(categoryItemList.get(0).getF_cat(), categoryItemList.get(0).getF_type());

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action-bar up button is handled here; it closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void accept(String cat, String type) {
        loadFrames(cat, type);
    }

    /**
     * Shows the progress dialog until the frames request answers or the address can't be
     * decrypted. An empty or unparsable reply loads no frames.
     */
    public void loadFrames(final String cat,final String type) {
        // The dialog is shown before decryption, so both catch branches below must cancel it, and
        // the reply callback cancels it first.
        progressDialog.show();
        try {
            String key = " ";

            // The frames address is decrypted the same way and the category name is appended to
            // it.
            String url_frmcat = AppUtils.decryptAes("fpElWZ9a8PVFHGETUnwzgVh1652f5zGLjGdSwP4pe8KKLvJB0ZI1Nimb5o5OaiU3", key) + cat;

            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(String result) {
                    // Cancelled before the empty check so an empty reply still dismisses the
                    // dialog.
                    progressDialog.cancel();
                    if (!result.equals("")) {
                        try {
                            JSONObject jsonobj = new JSONObject(result);
                            FrameInfo[] data = (new Gson()).fromJson(jsonobj.getJSONArray("frm").toString(), FrameInfo[].class);

                            final List<FrameInfo> listItems = Arrays.asList(data);
                            ArrayList<FrameInfo> list = new ArrayList<>();
                            for (int i = 0; i < listItems.size(); i++) {
                                // Only frames whose f_type equals the requested type are kept; i
                                // counts positions in the whole reply, not in the kept list.
                                if (listItems.get(i).getF_type().equals(type)){
                                    // every fifth position also gets an entry marked as an ad slot
                                    if (i % 5 == 0 && i != 0){
                                        // Example: seven frames all of the requested type give
                                        // eight entries, frames 0 to 4, an ad entry copying frame
                                        // 5, then frames 5 and 6. If frame 5 had another type, no
                                        // ad entry would be added at that point.
                                        FrameInfo frameInfo = new FrameInfo();
                                        frameInfo.setF_id(listItems.get(i).getF_id());
                                        frameInfo.setF_type(listItems.get(i).getF_type());
                                        frameInfo.setF_type_icon(listItems.get(i).getF_type_icon());
                                        frameInfo.setF_cat(listItems.get(i).getF_cat());
                                        frameInfo.setF_cat_icon(listItems.get(i).getF_cat_icon());
                                        frameInfo.setF_thum(listItems.get(i).getF_thum());
                                        frameInfo.setF_ori(listItems.get(i).getF_ori());
                                        frameInfo.setF_prio(listItems.get(i).getF_prio());
                                        frameInfo.setIs_ads(1);

                                        list.add(frameInfo);
                                    }
                                    // Each kept frame is copied into a fresh object with is_ads 0,
                                    // so the new list shares no objects with the parsed array.
                                    FrameInfo info = new FrameInfo();
                                    info.setF_id(listItems.get(i).getF_id());
                                    info.setF_type(listItems.get(i).getF_type());
                                    info.setF_type_icon(listItems.get(i).getF_type_icon());
                                    info.setF_cat(listItems.get(i).getF_cat());
                                    info.setF_cat_icon(listItems.get(i).getF_cat_icon());
                                    info.setF_thum(listItems.get(i).getF_thum());
                                    info.setF_ori(listItems.get(i).getF_ori());
                                    info.setF_prio(listItems.get(i).getF_prio());
                                    info.setIs_ads(0);

                                    list.add(info);
                                }
                            }
                            // Replacing the adapter's field alone does not redraw the grid; that
                            // needs the notify on the next line. A parse error skips both, leaving
                            // the old frames shown.
                            frameAdapter.frames = list;
                            // notify the adapter's observers that the data changed
                            frameAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            new JsonRequestTask(url_frmcat, callback).execute();

        } catch (GeneralSecurityException e) {
            // No request was made, so the dialog must be cancelled here or it would never close.
            progressDialog.cancel();
            e.printStackTrace();
        } catch (IOException e) {
            progressDialog.cancel();
            e.printStackTrace();
        }
    }

}
