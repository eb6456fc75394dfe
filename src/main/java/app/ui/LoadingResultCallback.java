/*
 * Lottie listener that casts each result to Throwable and does nothing else.
 */
package app.ui;

public final class LoadingResultCallback implements com.airbnb.lottie.LottieListener {
    public final void onResult(Object result) {
        Throwable th = (Throwable) result;
    }
}
