// Stand-in for the carrier one-key login SDK's TokenListener (not served by any registry): its
// phone-number prefetch result callback.
package listener;

public interface TokenListener {
    void onToken(int code, String result);
}
