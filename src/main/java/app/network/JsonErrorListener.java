/*
 * Handles a Volley failure for a JsonRequestTask by setting the task's result to an empty string
 * and passing "" to its callback.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class JsonErrorListener implements Response.ErrorListener {

    public final JsonRequestTask task;

    public JsonErrorListener(JsonRequestTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.result = "";
        task.callback.onResult("");
    }
}
