/*
 * Holds the suspended state of EditorCreateViewModel.loadStatusList across its suspension. It
 * keeps two ints, the view model and two ArrayLists in its fields, records the resume point in
 * label and stores the resumed value in result before calling back into that method.
 */
package editor.create;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.create.EditorCreateViewModel", f = "EditorCreateViewModel.kt", l = 461, m = "loadStatusList")
public final class LoadStatusListContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public EditorCreateViewModel L$0;
    public ArrayList L$1;
    public ArrayList L$2;
    public int label;
    public final EditorCreateViewModel owner;
    public Object result;

    public LoadStatusListContinuation(EditorCreateViewModel editorCreateViewModel, Continuation<? super LoadStatusListContinuation> continuation) {
        this.owner = editorCreateViewModel;
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set and null is passed for the other argument, so on re-entry
        // the saved fields carry the progress made so far.
        this.label |= Integer.MIN_VALUE;
        return EditorCreateViewModel.loadStatusList(this.owner, null, this);
    }
}
