/*
 * Handles a successful Volley response by storing the JSONObject's string form in the task's
 * result, then passing that same string to its callback.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonSuccessListener implements Response.Listener {
    public final JsonRequestTask task;

    public JsonSuccessListener(JsonRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object obj) {
        task.result = ((JSONObject) obj).toString();
        task.callback.onResult(task.result);
    }
}
