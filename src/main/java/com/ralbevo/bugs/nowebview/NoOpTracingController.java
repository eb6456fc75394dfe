/*
 * Tracing controller that never traces: start is ignored, isTracing stays false, and stop writes
 * nothing.
 */
package com.ralbevo.bugs.nowebview;

import android.os.Build;
import android.webkit.TracingConfig;
import android.webkit.TracingController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.OutputStream;
import java.util.concurrent.Executor;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class NoOpTracingController extends TracingController {
    public NoOpTracingController() {
        super();
    }


    @Override
    public boolean isTracing() {
        return false;
    }

    @Override
    public void start(@NonNull TracingConfig tracingConfig) {

    }

    /**
     * Returns false without touching the output stream or executor, so a caller waiting for trace
     * data through them receives none.
     */
    @Override
    public boolean stop(@Nullable OutputStream outputStream, @NonNull Executor executor) {
        return false;
    }
}
