/*
 * Continuation for the suspend function DialogManager.onScene. Its fields hold the dialog, scope,
 * mutex, result and label that onScene reads and writes between steps. Resuming stores the
 * incoming result, marks label and calls onScene again with this object.
 */
package app.dialog2;

import androidx.annotation.NonNull;

import com.meta.box.ui.dialog.DialogManager;
import com.meta.box.ui.dialog.DialogQueue;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.semaphore.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.dialog.DialogManager", f = "DialogManager.kt", l = {131, 108}, m = "onScene")
public final class OnSceneContinuation extends ContinuationImpl {
    public final DialogManager this$0;

    public int label;
    // The value or failure this continuation was last resumed with.
    public Object result;
    public DialogQueue dialog;
    public DialogShowScope scope;
    public Mutex mutex;

    public OnSceneContinuation(
            DialogManager dialogManager,
            Continuation<? super OnSceneContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.this$0 = dialogManager;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resume, so onScene reuses this object and its saved fields
        // instead of the null arguments passed below.
        this.label |= Integer.MIN_VALUE;
        return DialogManager.onScene(this.this$0, null, null, this);
    }
}
