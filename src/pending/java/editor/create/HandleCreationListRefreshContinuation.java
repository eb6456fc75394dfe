/*
 * Holds the suspended state of EditorCreateViewModel.handleCreationListRefresh between its
 * suspension points and re-enters that method on resumption. L$0 to L$2 keep the view model and
 * two DataResult values across suspensions. label records where to resume, and result keeps the
 * value delivered on resumption.
 */
package editor.create;

import com.meta.box.data.base.DataResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.create.EditorCreateViewModel", f = "EditorCreateViewModel.kt", l = {221, 234}, m = "handleCreationListRefresh")
public final class HandleCreationListRefreshContinuation extends ContinuationImpl {
    public EditorCreateViewModel L$0;
    public DataResult L$1;
    public DataResult L$2;
    public int label;
    public final EditorCreateViewModel owner;
    public Object result;

    public HandleCreationListRefreshContinuation(EditorCreateViewModel editorCreateViewModel, Continuation<? super HandleCreationListRefreshContinuation> continuation) {
        this.owner = editorCreateViewModel;
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, and the other arguments are passed as
        // null, so the state needed to continue comes from these fields.
        this.label |= Integer.MIN_VALUE;
        return EditorCreateViewModel.handleCreationListRefresh(this.owner, null, null, this);
    }
}
