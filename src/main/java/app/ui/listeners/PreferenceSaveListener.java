/*
 * On a Volley JSON response, stores the object's string under the "DataKey" preference with a
 * synchronous commit, then calls the activity's loadSavedApps, which therefore runs after the new
 * value is written.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.dortarix.allfestivalframe.activity.MainActivity;

import org.json.JSONObject;

public class PreferenceSaveListener implements Response.Listener {

    public final MainActivity activity;
    public PreferenceSaveListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        String s = ((JSONObject)obj).toString();
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("DataKey", s);
        editor.commit();
        activity.loadSavedApps();
    }
}
