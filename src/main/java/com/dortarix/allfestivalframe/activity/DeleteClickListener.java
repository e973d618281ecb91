/*
 * Opens a Yes/No confirmation dialog when a cell's delete control is tapped. "Yes" passes this
 * listener, with its adapter and position, to ConfirmDeleteListener, which does the deletion.
 */
package com.dortarix.allfestivalframe.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dortarix.allfestivalframe.R;

public class DeleteClickListener implements View.OnClickListener {

    public final MyAIImageActivity.ImageAdapter imageAdapter;
    /**
     * Index into imageAdapter.paths, fixed when getView bound this cell and read only after the
     * user confirms.
     */
    public final int position;

    public DeleteClickListener(MyAIImageActivity.ImageAdapter imageAdapter, int position) {
        this.imageAdapter = imageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the activity rather than the adapter's context, using the app's
        // alert dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(imageAdapter.activity,R.style.ThemeDialogAlert);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure want to delete Image ????");

        DialogInterface.OnClickListener doNothingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        builder.setNegativeButton("No", doNothingListener);
        ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
        builder.setPositiveButton("Yes", confirmListener);
        builder.create().show();
    }


}
