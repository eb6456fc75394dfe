/*
 * Keeps the suspended state of CrashActivity's error-stack setup so it can resume: a flag word,
 * the saved TextView and the last result. On resume it stores the result, sets the top bit of
 * flags and calls CrashActivity.loadErrorMessage again with itself as the continuation.
 */
package app.crash;

import android.widget.TextView;

import com.meta.box.ui.crash.CrashActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.crash.CrashActivity", f = "CrashActivity.kt", l = 123, m = "setupErrorStack")
public final class CrashStackCoroutine extends ContinuationImpl {
    public int flags;
    public final CrashActivity activity;
    public TextView stackView;
    public Object result;

    public CrashStackCoroutine(CrashActivity crashActivity, Continuation<? super CrashStackCoroutine> continuation) {
        super((Continuation) continuation);
        this.activity = crashActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the sign bit set, so this OR leaves the lower bits of flags
        // unchanged.
        this.flags |= Integer.MIN_VALUE;
        CrashActivity crashActivity = this.activity;
        return CrashActivity.loadErrorMessage(crashActivity, this);
    }
}
