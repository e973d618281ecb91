/*
 * Volley error handler that ignores every error; the activity passed to its constructor is neither
 * stored nor used.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dortarix.allfestivalframe.activity.MainActivity;

public class SilentErrorListener implements Response.ErrorListener {

    public SilentErrorListener(MainActivity activity) {


    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
