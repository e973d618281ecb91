/*
 * Callback interface through which one string result is delivered.
 */
package app.network;

public interface ResultCallback {

    void onResult(String result);
}
