/*
 * Single-method callback that receives a progress value as a long.
 */
package com.meta.box.data.interactor;

public interface ProgressListener {
    void onProgress(long progress);
}
