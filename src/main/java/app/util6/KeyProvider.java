/*
 * Supplies a key string for a context; Constants holds a shared singleton and a ToastMsg with
 * empty text.
 */
package app.util6;

import android.content.Context;

public interface KeyProvider {
    Constants constants = Constants.INSTANCE;

    String getKey(Context context);

    public static final class Constants {
        public static final Constants INSTANCE = new Constants();
        public static final ToastMsg emptyKey = new ToastMsg("");
    }
}
