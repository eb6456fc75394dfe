package lorveno;

/**
 * Result of initialising an ad platform's SDK.
 */
public interface AdCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
