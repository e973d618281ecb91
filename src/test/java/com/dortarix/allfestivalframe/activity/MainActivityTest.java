/*
 * Robolectric tests of the start screen: the storage permission request, the other-apps list, the
 * native ad card, and the buttons that leave the screen. The app list is either fetched online or
 * read from a saved copy. start grants storage permissions and runs the activity through setup.
 * Offline.set turns the app's network check off partway through a test, after which online-only
 * actions show a toast instead of starting an activity.
 */
package com.dortarix.allfestivalframe.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarix.allfestivalframe.MyApplication;
import com.dortarix.allfestivalframe.Offline;
import com.dortarix.allfestivalframe.R;
import com.dortarix.allfestivalframe.Wait;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static MainActivity start() {
        grant();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void save(String data) {
        // Writes the preference file and key the activity saves its fetched list in, so an offline
        // start can read it. commit writes synchronously, before the next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Apps", 0).edit().putString("DataKey", data).commit();
    }

    private static RecyclerView loadedApps(MainActivity activity) {
        RecyclerView apps = activity.findViewById(R.id.recycle_imp);
        // Three apps are served online, and the wait covers the reply arriving on another thread.
        assertTrue(Wait.until(() -> apps.getChildCount() == 3));
        return apps;
    }

    @Test
    public void startAsksForStoragePermissionsOnlyWhenNotGranted() {
        // Built without grant, so it must request both permissions with code 101; the later start,
        // after grant, must request none.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also checks that Robolectric created the manifest's application and that the ad SDK was
        // initialized during start.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        assertTrue(AudienceNetworkAds.isInitialized(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void otherAppsAreFetchedSavedAndShown() {
        RecyclerView apps = loadedApps(start());
        assertEquals("Photo Editor", ((TextView) apps.getChildAt(0).findViewById(R.id.tv_app_name)).getText());
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("Apps", 0).getString("DataKey", "");
        // The raw reply is stored, so it must hold the Apps key and an app other than the first
        // shown.
        assertTrue(saved, saved.contains("\"Apps\"") && saved.contains("Sticker Pack"));
    }

    @Test
    public void offlineShowsOnlyASavedCopy() {
        Offline.set();
        // Offline, a missing saved copy and an unparsable one both leave the list without an
        // adapter. A valid saved copy with one app gives one item.
        assertNull(((RecyclerView) start().findViewById(R.id.recycle_imp)).getAdapter());
        save("not json");
        assertNull(((RecyclerView) start().findViewById(R.id.recycle_imp)).getAdapter());
        save("{\"Apps\":[{\"app_name\":\"Saved\",\"app_link\":\"https://apps.example/saved\"}]}");
        RecyclerView apps = start().findViewById(R.id.recycle_imp);
        assertEquals(1, apps.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnAppOpensItsLinkOrToastsOffline() {
        MainActivity activity = start();
        loadedApps(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/cardmaker", intent.getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The second tap must start nothing and still not fail the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        loadedApps(activity).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Offline.set();
        loadedApps(activity).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdCardIsFilled() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_fb).getVisibility());
        View ad = activity.findViewById(R.id.native_ad_container);
        // The title and call-to-action text must match the activity's own loaded ad.
        assertEquals(activity.nativeAd.getAdvertiserName(), ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
        assertEquals(activity.nativeAd.getAdCallToAction(), ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText());
    }

    @Test
    public void typeButtonsOpenCategoriesOnlyOnline() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_festival).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The button's type reaches CategoryActivity in the img_type_name extra.
        assertEquals("Festival Wishes", intent.getStringExtra("img_type_name"));
        activity.findViewById(R.id.btn_special).performClick();
        assertEquals("Special Days", shadowOf(activity).getNextStartedActivity().getStringExtra("img_type_name"));

        Offline.set();
        activity.findViewById(R.id.btn_special).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Offline, the type buttons use a different toast text from the app list.
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkButtonOpensTheGallery() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_my_work).performClick();
        assertEquals(MyAIImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebStore() {
        MainActivity activity = start();
        String market = "market://details?id=" + activity.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // At first only the web URL resolves, so rating must fall back to it. Once the market URI
        // also resolves, the market intent is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(market)), new ResolveInfo());
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
