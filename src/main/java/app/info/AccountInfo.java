/*
 * Account details accessor exposing identifier, secret and region strings, with a reset hook.
 */
package app.info;

public interface AccountInfo {
    String getId();
    String getSecret();
    String getRegion();
    void reset();
}
