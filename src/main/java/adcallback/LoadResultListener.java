/*
 * Callback pair reporting that a load either failed with a MetaAdError or succeeded.
 */
package adcallback;

import androidx.annotation.NonNull;

import aderror.MetaAdError;

public interface LoadResultListener {
    void onLoadError(@NonNull MetaAdError error);
    void onLoadSuccess();
}
