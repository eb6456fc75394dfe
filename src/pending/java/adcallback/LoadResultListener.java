package adcallback;

import androidx.annotation.NonNull;

import aderror.AdLoadError;

public interface LoadResultListener {
    /**
     * Called when an ad load fails; error is never null.
     */
    void onLoadError(@NonNull AdLoadError error);
    void onLoadSuccess();
}
