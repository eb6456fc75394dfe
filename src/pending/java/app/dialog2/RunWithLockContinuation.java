/*
 * Continuation for the suspend method runWithLock on a DialogManager. Its fields hold the block,
 * the mutex, the intermediate values and the label that runWithLock reads and writes between
 * steps. Resuming stores the result in result2, marks label and calls runWithLock again with this
 * object.
 */
package app.dialog2;

import androidx.annotation.NonNull;

import com.meta.box.ui.dialog.DialogManager;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.semaphore.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.ui.dialog.DialogManager", f = "DialogManager.kt", l = {131, 82}, m = "runWithLock")
public final class RunWithLockContinuation<T> extends ContinuationImpl {
    public final DialogManager this$0;

    public int label;
    // The value or failure from the latest resume. It is kept apart from the field named result.
    public Object result2;
    public Function2 block;
    public Object result;
    public Mutex mutex;

    public RunWithLockContinuation(
            DialogManager dialogManager,
            Continuation<? super RunWithLockContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.this$0 = dialogManager;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object $result) {
        this.result2 = $result;
        // Setting the sign bit marks a resume, so runWithLock takes its state from this object
        // rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithLock(null, null, this);
    }
}
