/*
 * Deletes the image file behind a grid cell once the user confirms it in the dialog, then shows
 * the outcome in a toast and, on success, reloads the grid from disk.
 */
package com.dortarix.allfestivalframe.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteListener;

    public ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (new File(deleteListener.imageAdapter.paths.get(deleteListener.position)).delete()) {
            Toast.makeText(deleteListener.imageAdapter.activity.getApplicationContext(), "Delete SuccessFully....", Toast.LENGTH_SHORT).show();
            // Reloading builds a new adapter from the folder, so the deleted path and the shifted
            // positions of the other cells are refreshed.
            deleteListener.imageAdapter.activity.loadImages();
            return;
        }
          Toast.makeText(deleteListener.imageAdapter.activity.getApplicationContext(), "Image Not Delete", Toast.LENGTH_SHORT).show();
    }
}
