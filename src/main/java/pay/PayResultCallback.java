/*
 * Single-method listener that receives one payment result value of type T.
 */
package pay;

public interface PayResultCallback<T> {
    void onResult(T type);
}
