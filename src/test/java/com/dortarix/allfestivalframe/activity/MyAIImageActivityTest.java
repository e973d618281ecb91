/*
 * Robolectric tests of the saved-images gallery, which lists files from the PhotoLy folder on
 * external storage in a grid, with share and delete on each item. saved creates files there before
 * or during a test. The grid is read only after Wait sees the expected child count. Each dialog
 * button click is followed by idling the main looper, so its handler and any toast run.
 */
package com.dortarix.allfestivalframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortarix.allfestivalframe.FileProviderRoots;
import com.dortarix.allfestivalframe.R;
import com.dortarix.allfestivalframe.SharedImage;
import com.dortarix.allfestivalframe.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyAIImageActivityTest {

    private static File saved(String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoLy");
        // mkdirs makes the folder if it is missing; files are created empty, since only their
        // names and existence matter here.
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    private static GridView shownGrid(MyAIImageActivity activity, int count) {
        GridView grid = activity.findViewById(R.id.grid_creation_list);
        assertTrue(Wait.until(() -> grid.getChildCount() == count));
        return grid;
    }

    private static AlertDialog deleteDialogOfFirst(MyAIImageActivity activity) {
        // Opens the delete prompt of the first grid item once all adapter items are laid out;
        // ShadowDialog returns the most recent dialog shown.
        shownGrid(activity, activity.adapter.getCount()).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so that anything the click posted runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        FileProviderRoots.forget();
    }

    @Test
    public void listsSavedImagesAgainOnEveryResume() throws IOException {
        ActivityController<MyAIImageActivity> controller = Robolectric.buildActivity(MyAIImageActivity.class).setup();
        // With no images saved yet, no adapter is set. After two files are added, a pause and
        // resume alone must relist them.
        assertNull(((GridView) controller.get().findViewById(R.id.grid_creation_list)).getAdapter());
        saved("a.png");
        saved("b.png");
        controller.pause().resume();
        assertEquals(2, shownGrid(controller.get(), 2).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws IOException {
        saved("a.png");
        MyAIImageActivity activity = Robolectric.buildActivity(MyAIImageActivity.class).setup().get();
        shownGrid(activity, 1).getChildAt(0).findViewById(R.id.iv_share).performClick();
        SharedImage.assertShared(activity, "a.png");
    }

    @Test
    public void deleteAsksThenDeletesAndReloads() throws IOException {
        File first = saved("a.png");
        saved("b.png");
        MyAIImageActivity activity = Robolectric.buildActivity(MyAIImageActivity.class).setup().get();
        AlertDialog dialog = deleteDialogOfFirst(activity);
        assertEquals("Confirmation", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals("Are you sure want to delete Image ????", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // The path is read before confirming, because the reload replaces the list.
        String path = activity.adapter.paths.get(0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertEquals("Delete SuccessFully....", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownGrid(activity, 1).getAdapter().getCount());
    }

    @Test
    public void deleteReportsAFailureAndNoOnlyCloses() throws IOException {
        saved("a.png");
        MyAIImageActivity activity = Robolectric.buildActivity(MyAIImageActivity.class).setup().get();
        AlertDialog dialog = deleteDialogOfFirst(activity);
        // The negative button only dismisses the dialog and keeps the file.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(new File(activity.adapter.paths.get(0)).exists());

        dialog = deleteDialogOfFirst(activity);
        // Deleting the file outside the app makes the app's own delete fail, which must show the
        // failure toast.
        new File(activity.adapter.paths.get(0)).delete();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Image Not Delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndUpCloseTheScreen() {
        MyAIImageActivity activity = Robolectric.buildActivity(MyAIImageActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(MyAIImageActivity.class).setup().get();
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
