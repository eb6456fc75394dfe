// Stand-in for the carrier one-key login SDK's SuccessListener (not served by any registry): its
// result-code callback.
package listener;

public interface SuccessListener {
    void onSuccess(int code);
}
