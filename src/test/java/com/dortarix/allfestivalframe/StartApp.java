/*
 * Prints the launcher screen's visible contents so the start screen can be checked by eye. It
 * resolves the launch intent from the package manager instead of naming a class, and builds that
 * activity through setup. It then waits for the other-apps list to fill and walks the decor view
 * tree depth-first.
 */
package com.dortarix.allfestivalframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric creates the manifest's Application (MyApplication), this
 * starts the manifest's launcher activity and prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView apps = activity.findViewById(R.id.recycle_imp);
        // The result is ignored, so if no rows appear within 15 seconds the screen is printed
        // anyway.
        Wait.until(() -> apps.getChildCount() > 0);
        System.out.println("Start screen of " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Order matters because Button extends TextView, so buttons are caught first. App name
        // views get their own label, and other text views print only when non-empty.
        if (view instanceof Button) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof TextView && view.getId() == R.id.tv_app_name) {
            System.out.println("app: " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
