// Stand-in for the carrier one-key login SDK's ErrorListener (not served by any registry): its
// error notice callback.
package listener;

public interface ErrorListener {
    void onError();
}
