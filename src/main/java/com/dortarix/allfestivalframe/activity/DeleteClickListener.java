package com.dortarix.allfestivalframe.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import b.b.c.g;

import com.dortarix.allfestivalframe.R;

/**
 * Row delete button. It asks for confirmation before removing the image file at a fixed adapter
 * position.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final MyAIImageActivity.ImageAdapter imageAdapter;
    public final int position;

    public DeleteClickListener(MyAIImageActivity.ImageAdapter imageAdapter, int position) {
        this.imageAdapter = imageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        g.a_2 builder = new g.a_2(imageAdapter.activity,R.style.ThemeDialogAlert);
        builder.a.d = "Confirmation";
        builder.a.f = "Are you sure want to delete Image ????";

        DialogInterface.OnClickListener doNothingListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        // Fields set here are the dialog's title, message, negative and positive button text and
        // their listeners. "No" only dismisses the dialog.
        AlertController.b_2 bVar = builder.a;
        bVar.i = "No";
        bVar.j = doNothingListener;
        // The confirm listener keeps this instance so it can reach the adapter, the position and
        // the activity.
        ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
        AlertController.b_2 bVar2 = builder.a;
        bVar2.g = "Yes";
        bVar2.h = confirmListener;
        builder.a().show();
    }


}
