package app.feedback;

import d9.h_2$a;

import java.io.File;

/**
 * Forwards compression outcomes to the callback as (message, path). A null callback silently drops
 * them.
 */
public final class CompressCallbackAdapter implements qy.j_2 {
    public final k9.d_2 callback;

    public CompressCallbackAdapter(h_2$a callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void a(File file, String str) {
        String str2;
        k9.d_2 listener = this.callback;
        if (listener != null) {
            // A null file is reported with a null path.
            if (file != null) {
                str2 = file.getAbsolutePath();
            } else {
                str2 = null;
            }
            ((h_2$a) listener).a(str, str2);
        }
    }

    @Override
    public final void onError(String str) {
        k9.d_2 listener = this.callback;
        // Errors reuse the same callback with a null path, so the receiver cannot tell them from a
        // null-file success by path alone.
        if (listener != null) {
            ((h_2$a) listener).a(str, null);
        }
    }
}
