/*
 * Generic payment listener with separate success, cancel and error paths, each carrying a value.
 */
package pay;

public interface PayCallback<T> {


    void onSuccess(T result);

    void onCancel(T result);

    void onError(T type, String message);

}
