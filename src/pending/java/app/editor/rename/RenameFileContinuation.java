/*
 * Holds the suspended state of RenameLocalDialog.renameFile: the dialog, a resume label and the
 * result. When resumed, invokeSuspend records the result and calls renameFile again with this
 * continuation, which continues from where it suspended.
 */
package app.editor.rename;

import com.meta.box.ui.editor.local.RenameLocalDialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.local.RenameLocalDialog", f = "RenameLocalDialog.kt", l = {108}, m = "renameFile")
public final class RenameFileContinuation extends ContinuationImpl {
    public final RenameLocalDialog dialog;
    public int label;
    public Object result;

    public RenameFileContinuation(RenameLocalDialog renameLocalDialog, Continuation<? super RenameFileContinuation> continuation) {
        super((Continuation) continuation);
        this.dialog = renameLocalDialog;
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as one being resumed.
        this.label |= Integer.MIN_VALUE;
        return RenameLocalDialog.renameFile(this.dialog, null, this);
    }
}
