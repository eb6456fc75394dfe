/*
 * Holds the suspended state of EditorCreateViewModel.loadUgcInfoList across its suspension. It
 * keeps two ints, the view model, a List and an ArrayList in its fields, tracks the resume point
 * in label and stores the resumed value in result before calling back into that method.
 */
package editor.create;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.create.EditorCreateViewModel", f = "EditorCreateViewModel.kt", l = 436, m = "loadUgcInfoList")
public final class LoadUgcInfoListContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public EditorCreateViewModel L$0;
    public List L$1;
    public ArrayList L$2;
    public int label;
    public final EditorCreateViewModel owner;
    public Object result;

    public LoadUgcInfoListContinuation(EditorCreateViewModel editorCreateViewModel, Continuation<? super LoadUgcInfoListContinuation> continuation) {
        this.owner = editorCreateViewModel;
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set and null is passed for the other argument, so re-entry
        // continues from the saved fields and not from a fresh start.
        this.label |= Integer.MIN_VALUE;
        return EditorCreateViewModel.loadUgcInfoList(this.owner, null, this);
    }
}
