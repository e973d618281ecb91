/*
 * Test helper that leaves Robolectric's connectivity manager with no networks and no active
 * network info, so the app's online checks see the device as offline.
 */
package com.dortarix.allfestivalframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

/** Takes every network away, so that AppUtils.isOnline answers false. */
public final class Offline {

    public static void set() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
