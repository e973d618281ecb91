/*
 * Callback interface that receives two strings in a single call.
 */
package app.network;

public interface PairCallback {

    void accept(String first, String second);
}
