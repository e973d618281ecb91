/*
 * Shared assertion that the activity's next started intent is a share chooser wrapping an image
 * send. The stream URI must use the app's provider authority and point into the PhotoLy folder.
 */
package com.dortarix.allfestivalframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** The share that jobs 13 and 17 start: a chooser over ACTION_SEND of a FileProvider content URI. */
public final class SharedImage {

    public static void assertShared(Activity activity, String fileName) {
        // Waits because a share can start only after a download finishes; peek leaves the intent
        // queued for the next line to take.
        assertTrue(Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/PhotoLy/" + fileName));
        // The share text must end with the store listing id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }
}
