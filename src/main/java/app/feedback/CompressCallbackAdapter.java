/*
 * Passes Luban compression results on to the picture selector's key-value callback, keyed by the
 * source each image came from. A success reports the compressed file's absolute path. A failure
 * reports a null path, and the receiver cannot tell it from a success that had no file.
 */
package app.feedback;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;

/**
 * Forwards compression outcomes to the callback as (source, path). A null callback silently drops
 * them.
 */
public final class CompressCallbackAdapter implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener callback;

    public CompressCallbackAdapter(OnKeyValueResultCallbackListener callback) {
        this.callback = callback;
    }

    /**
     * Nothing needs to be reported when compression begins.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String source, File file) {
        String path;
        // The field is read once into a local, and that local is both checked and called.
        OnKeyValueResultCallbackListener listener = this.callback;
        if (listener != null) {
            if (file != null) {
                path = file.getAbsolutePath();
            } else {
                // A success with no file is reported the same way as a failure, with a null path.
                path = null;
            }
            listener.onCallback(source, path);
        }
    }

    @Override
    public final void onError(String source, Throwable e) {
        OnKeyValueResultCallbackListener listener = this.callback;
        if (listener != null) {
            // Only the source is forwarded; the throwable itself is dropped.
            listener.onCallback(source, null);
        }
    }
}
