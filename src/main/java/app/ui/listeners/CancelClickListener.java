/*
 * Click handler that cancels the activity's fullscreenDialog; the field is read at click time, so
 * it must be set before any click.
 */
package app.ui.listeners;

import android.view.View;

import com.dortarix.allfestivalframe.activity.CategoryActivity;

public class CancelClickListener implements View.OnClickListener{

    public final CategoryActivity activity;

    public CancelClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.fullscreenDialog.cancel();
    }
}
