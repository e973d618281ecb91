package com.dortarix.allfestivalframe;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import c.b.b.j;
import c.b.b.o;
import c.b.b.p;
import c.b.b.w.b_2;
import c.b.b.w.d_2;
import c.b.b.w.f;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

/**
 * The static instance is set in onCreate. MainActivity reads it to queue its network request.
 */
public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    public static MyApplication instance = null;
    public p requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any activity calls addToRequestQueue through instance, or that call
        // would hit a null instance.
        instance = this;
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

    /**
     * The first call builds the queue and starts its dispatchers. Every later call reuses
     * requestQueue, so they run only once per process.
     */
    public <T> void addToRequestQueue(o<T> req, String tag) {
        // the tag is checked but not applied to the request
        TextUtils.isEmpty(tag);
        // lazily create and start the Volley request queue
        if (requestQueue == null) {
            Context context = getApplicationContext();
            b_2 network = new b_2(new f());
            File defaultCacheDir = new File(context.getCacheDir(), "volley");

            p queue = new p(new d_2(defaultCacheDir), network);

            // stop any running dispatchers before starting new ones
            c.b.b.d_2 cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (j networkDispatcher : queue.h) {
                if (networkDispatcher != null) {
                    networkDispatcher.f = true;
                    networkDispatcher.interrupt();
                }
            }

            queue.i = new c.b.b.d_2(queue.c, queue.d, queue.e, queue.g);
            queue.i.start();

            // Fills every slot of queue.h, so the number of dispatchers started equals the array
            // length.
            int i2 = 0;
            while (i2 < queue.h.length) {
                j newDispatcher = new j(queue.d, queue.f, queue.e, queue.g);
                queue.h[i2] = newDispatcher;
                newDispatcher.start();
                i2++;
            }

            requestQueue = queue;
        }
        p queue = requestQueue;
        req.i = queue;
        synchronized (queue.b) {
            queue.b.add(req);
        }
        // Each request gets the next value from queue.a, so later requests always get higher
        // numbers.
        req.h = queue.a.incrementAndGet();
        req.a("add-to-queue");
        // requests that may be cached go through the cache queue first
        (!req.j ? queue.d : queue.c).add(req);
    }
}
