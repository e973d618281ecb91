/*
 * Robolectric tests of the category screen, reached by clicking a type button on the main screen
 * and reusing the intent that click started. Most tests go through open, which grants storage
 * permissions and waits until frames have arrived and the first row is laid out. Downloads are
 * compared byte for byte with the files of the same name under stubs/backend/images, and shares
 * are checked through SharedImage. FileProvider roots are cleared before each test because each
 * test gets a fresh external storage folder.
 */
package com.dortarix.allfestivalframe.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dortarix.allfestivalframe.FileProviderRoots;
import com.dortarix.allfestivalframe.R;
import com.dortarix.allfestivalframe.SharedImage;
import com.dortarix.allfestivalframe.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import app.model.FrameInfo;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /** Opens the category screen the way the start screen's button does, and waits for its frames. */
    private static CategoryActivity open(int button) {
        // Granted before the main screen starts, so it does not stop to request them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // Reuses the very intent the button started, so the type extra matches what the app sends.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Waits for both items in the adapter and a bound first holder, because later tests read
        // row 0 directly.
        assertTrue(Wait.until(() -> activity.frameAdapter.getItemCount() > 0 && row(activity, 0) != null));
        return activity;
    }

    /**
     * Returns null while the position has no laid-out holder, such as a row scrolled off screen,
     * which lets Wait.until poll for it.
     */
    private static View row(CategoryActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.frameRecyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Expected save location is the URL's last path segment inside PhotoLy; for example, a URL
     * ending in /images/x.jpg maps to PhotoLy/x.jpg.
     */
    private static File stored(String url) {
        return new File(Environment.getExternalStorageDirectory(), "PhotoLy/" + Uri.parse(url).getLastPathSegment());
    }

    private static void assertDownloaded(String url) throws IOException {
        File file = stored(url);
        byte[] served = Files.readAllBytes(new File("stubs/backend/images", file.getName()).toPath());
        // Waits on the length first because the download writes from another thread, so comparing
        // content earlier could read a partly written file.
        assertTrue(Wait.until(() -> file.length() == served.length));
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        FileProviderRoots.forget();
    }

    @Test
    public void showsTheTypesCategoriesFirstBorderedWithItsFrames() {
        CategoryActivity activity = open(R.id.btn_festival);
        RecyclerView categories = activity.categoryRecyclerView;
        // The festival type has two categories, and the first, Diwali, is selected on open, so
        // only its row has a background border.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Diwali", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_type)).getText());
        assertNotNull(categories.getChildAt(0).getBackground());
        assertNull(categories.getChildAt(1).getBackground());
        for (FrameInfo frame : activity.frameAdapter.frames) {
            assertEquals("Diwali", frame.getF_cat());
        }
    }

    @Test
    public void withoutATypeTheScreenFinishes() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyRepliesShowNoFrames() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("img_type_name", "Nothing")).create().get();
        activity.onResult("");
        activity.onResult("{\"frm\":[]}");
        assertEquals(0, activity.frameAdapter.getItemCount());
    }

    @Test
    public void framesOfTheTypeWithAnAdRowBeforeTheFifth() {
        CategoryActivity activity = open(R.id.btn_festival);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(2, ((StaggeredGridLayoutManager) activity.frameRecyclerView.getLayoutManager()).getSpanCount());
        List<FrameInfo> frames = activity.frameAdapter.frames;
        assertEquals(8, frames.size());
        for (int i = 0; i < frames.size(); i++) {
            assertEquals("Festival Wishes", frames.get(i).getF_type());
            // There are eight items, with the ad marker only at index 5, and the ad entry carries
            // the same id as the entry at index 6.
            assertEquals(i == 5 ? 1 : 0, frames.get(i).getIs_ads());
        }
        assertEquals(frames.get(5).getF_id(), frames.get(6).getF_id());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void tappingACategoryBordersItAndLoadsItsFrames() {
        CategoryActivity activity = open(R.id.btn_special);
        ViewGroup categories = activity.categoryRecyclerView;
        // Clicking the second category's image shows the progress dialog at once, then loads that
        // category's two frames and moves the border to it.
        categories.getChildAt(1).findViewById(R.id.iv_type).performClick();
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(Wait.until(() -> activity.frameAdapter.getItemCount() == 2));
        assertEquals("Anniversary", activity.frameAdapter.frames.get(0).getF_cat());
        assertTrue(Wait.until(() -> categories.getChildAt(0).getBackground() == null));
        assertNotNull(categories.getChildAt(1).getBackground());

        // Accepting a category with no frames must still hide the progress dialog once the reply
        // arrives.
        activity.accept("Unknown", "Special Days");
        assertTrue(activity.progressDialog.isShowing());
        assertTrue(Wait.until(() -> !activity.progressDialog.isShowing()));
    }

    @Test
    public void thumbnailOpensTheFullscreenDialogThatDownloadsThenShares() throws IOException {
        CategoryActivity activity = open(R.id.btn_festival);
        row(activity, 0).findViewById(R.id.iv_type).performClick();
        assertTrue(activity.fullscreenDialog.isShowing());
        // The dialog fills its native ad container as it opens.
        assertTrue(((ViewGroup) activity.fullscreenDialog.findViewById(R.id.native_banner_ad_container)).getChildCount() > 0);
        String url = activity.frameAdapter.frames.get(0).getF_ori();
        View button = activity.fullscreenDialog.findViewById(R.id.img_share);
        // The first tap only downloads the original; the second tap, with the file present, shares
        // it.
        button.performClick();
        assertDownloaded(url);
        button.performClick();
        SharedImage.assertShared(activity, stored(url).getName());
        activity.fullscreenDialog.findViewById(R.id.img_close).performClick();
        assertFalse(activity.fullscreenDialog.isShowing());
    }

    @Test
    public void rowDownloadSavesTheOriginalInPhotoLy() throws IOException {
        CategoryActivity activity = open(R.id.btn_festival);
        row(activity, 1).findViewById(R.id.iv_download).performClick();
        assertDownloaded(activity.frameAdapter.frames.get(1).getF_ori());
        // Rebinding the rows makes the download icon reflect the saved file: it is gone for row 1
        // and still visible for row 0, which was not saved.
        activity.frameAdapter.notifyDataSetChanged();
        assertTrue(Wait.until(() -> row(activity, 1).findViewById(R.id.iv_download).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void rowShareDownloadsFirstThenShares() throws IOException {
        CategoryActivity activity = open(R.id.btn_festival);
        String url = activity.frameAdapter.frames.get(0).getF_ori();
        // Here a single tap both downloads and shares, so the share is asserted before the file
        // content. A second tap then shares the existing file.
        row(activity, 0).findViewById(R.id.iv_share).performClick();
        SharedImage.assertShared(activity, stored(url).getName());
        assertDownloaded(url);
        row(activity, 0).findViewById(R.id.iv_share).performClick();
        SharedImage.assertShared(activity, stored(url).getName());
    }

    @Test
    public void adRowsShowANativeAd() {
        CategoryActivity activity = open(R.id.btn_festival);
        // Row 5 can lie off screen in the two-column grid, so the test scrolls and waits for its
        // holder.
        activity.frameRecyclerView.scrollToPosition(5);
        assertTrue(Wait.until(() -> row(activity, 5) != null));
        View ad = row(activity, 5);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_unit).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ll_video_main_view).getVisibility());
        // Every ad from nextNativeAd reports the same advertiser name, so a fresh one gives the
        // expected title.
        assertEquals(activity.nativeAdsManager.nextNativeAd().getAdvertiserName(),
                ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
    }

    @Test
    public void upArrowClosesTheScreen() {
        CategoryActivity activity = open(R.id.btn_special);
        // clickMenuItem returns true only if the activity handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
