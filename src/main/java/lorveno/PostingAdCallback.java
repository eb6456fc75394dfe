package lorveno;

import installation.MainThreadRunner;

/**
 * Hands an SDK's init result on to the caller on the main thread; a success marks the loader
 * initialised first.
 */
public final class PostingAdCallback implements AdCallback {
    private final BaseAdLoader loader;
    private final AdCallback callback;

    public PostingAdCallback(BaseAdLoader loader, AdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        loader.initialized = true;
        if (callback != null) {
            MainThreadRunner.runOnMainThread(callback::onSuccess);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            MainThreadRunner.runOnMainThread(() -> callback.onFailed(code, msg));
        }
    }
}
