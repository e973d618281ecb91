/*
 * Wraps a JSON-object GET in an AsyncTask: doInBackground only queues a Volley request tagged
 * "json_array_req", and the paired success and error listeners later fill result and call
 * callback.
 */
package app.network;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dortarix.allfestivalframe.MyApplication;

public class JsonRequestTask extends AsyncTask {

    public String url;

    public ResultCallback callback;

    /**
     * Starts empty; the success listener overwrites it and the error listener resets it to "".
     */
    public String result = "";


    public JsonRequestTask(String url, ResultCallback callback) {

        this.url = url;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new JsonSuccessListener(this), new JsonErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(request, "json_array_req");
        // Returns as soon as the request is queued, so onPostExecute runs before any response;
        // callers get the outcome only through callback.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
