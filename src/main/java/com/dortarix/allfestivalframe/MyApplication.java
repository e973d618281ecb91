/*
 * Application subclass that keeps a static handle to itself, starts the Audience Network SDK once
 * per process and owns one shared Volley request queue. Activities reach the queue through
 * getInstance().addToRequestQueue, which builds and starts the queue on first use, so requests
 * need no setup of their own. getInstance returns null until onCreate has run.
 */
package com.dortarix.allfestivalframe;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Assigned in onCreate, so it holds the running Application for the life of the process.
     */
    public static MyApplication instance = null;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The isInitialized check stops SDK setup from running twice; the empty listener means the
        // init result is not acted on.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult result) {
                        }
                    })
                    .initialize();
        }
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // the tag is checked but not applied to the request
        TextUtils.isEmpty(tag);
        // lazily create and start the Volley request queue
        if (requestQueue == null) {
            Context context = getApplicationContext();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            // Responses are cached on disk in a "volley" folder under the app's cache directory.
            File defaultCacheDir = new File(context.getCacheDir(), "volley");

            RequestQueue queue = new RequestQueue(new DiskBasedCache(defaultCacheDir), network);

            // The queue must be started before its worker threads will send anything added to it.
            queue.start();

            requestQueue = queue;
        }
        requestQueue.add(req);
    }
}
