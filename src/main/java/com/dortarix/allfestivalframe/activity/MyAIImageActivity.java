/*
 * Shows the files of a "PhotoLy" folder on external storage in a grid, with share and delete
 * controls on each cell. Each onResume calls loadImages, which lists the folder, fills a fresh
 * ImageAdapter with absolute paths and attaches it to the grid. getView binds each cell to its
 * position. Sharing sends the file through a chooser. Deleting goes through DeleteClickListener
 * and ConfirmDeleteListener, which call loadImages again.
 */
package com.dortarix.allfestivalframe.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.facebook.ads.NativeAdLayout;
import com.dortarix.allfestivalframe.R;

import java.io.File;
import java.util.ArrayList;

public class MyAIImageActivity extends AppCompatActivity {

    public static final int INITIAL_POSITION = 0;
    public GridView gridView;
    public File[] imageFiles;
    public ImageAdapter adapter;
    /**
     * Mirrors adapter.paths and is cleared and refilled on each loadImages call.
     */
    public ArrayList<String> fetpaths = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Runs the shared back-press helper first, then closes this screen itself instead of
        // calling the default back handling.
        BackPressHelper.onBack();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The grid is not filled here; onResume calls loadImages, so the list is rebuilt each time
        // the screen returns to the foreground.
        setContentView(R.layout.activity_my_work);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_banner_native_view);

    }

    public class ImageAdapter extends BaseAdapter {

        // Enclosing activity, used by the delete listeners
        public final MyAIImageActivity activity = MyAIImageActivity.this;

        /**
         * Absolute paths in the order the folder listing returned them. A cell's position is its
         * index here, which the share and delete handlers rely on.
         */
        public ArrayList<String> paths = new ArrayList<>();
        public Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView;
            // A recycled cell is reused when one is given. Both listeners are set again on every
            // call, so they refer to this position and not to the cell's earlier one.
            if (view == null) {
                itemView = layoutInflater.inflate(R.layout.item_mycreation, viewGroup, false);
            } else {
                itemView = view;
            }

            final ImageView imageView = itemView.findViewById(R.id.iv_image);
            TextView shareImage = itemView.findViewById(R.id.iv_share);


            TextView deleteImage = itemView.findViewById(R.id.iv_delete);
            deleteImage.setOnClickListener(new DeleteClickListener(ImageAdapter.this, i));


            // The lambda captures i, so the path is looked up for this cell's position at click
            // time.
            shareImage.setOnClickListener((v) -> {
                final File file = new File(paths.get(i));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, "Share Your Whish to friend : https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        startActivity(Intent.createChooser(share, "Share Image using"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The authority is the package name plus ".provider" and must match the
                        // FileProvider declared for the app, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(ImageAdapter.this.context, ImageAdapter.this.context.getPackageName() + ".provider", file);
                        Intent share2 = new Intent(Intent.ACTION_SEND);
                        share2.putExtra(Intent.EXTRA_TEXT, "Share Your Whish to friend : https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        share2.setType("image/*");
                        share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share2.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share2, "Share Image using"));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
            });
            Glide.with(context).load(paths.get(i)).into(imageView);
            return itemView;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action bar's Up arrow is handled here, and it closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadImages();
    }

    public final void loadImages() {
        // A new adapter is made on every call, so paths from earlier listings never carry over.
        adapter = new ImageAdapter(this);
        File file = new File(Environment.getExternalStorageDirectory(), "PhotoLy");
        fetpaths.clear();
        // If the folder is missing, nothing is attached, and the grid keeps whatever adapter it
        // had before.
        if (file.isDirectory()) {
            // listFiles returns null on an I/O or permission failure, which then lists nothing.
            // Every entry is listed, including subdirectories and non-images.
            imageFiles = file.listFiles();
            if (imageFiles == null) {
                imageFiles = new File[0];
            }
            for (int i = 0; i < imageFiles.length; i++) {
                fetpaths.add(imageFiles[i].getAbsolutePath());
                adapter.paths.add(imageFiles[i].getAbsolutePath());
            }
            (gridView = (GridView) findViewById(R.id.grid_creation_list)).setAdapter(adapter);
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
