// Stand-in for the carrier one-key login SDK's AuthListener (not served by any registry): its
// login (token) result callback.
package listener;

public interface AuthListener {
    void onAuth(int code, String result);
}
