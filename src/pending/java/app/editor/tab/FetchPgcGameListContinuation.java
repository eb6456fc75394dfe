/*
 * Holds the resume state for fetchPgcGameList on an EditorMainViewModel: a saved view model, the
 * last result and a step label. On resume, invokeSuspend stores the result and sets the sign bit
 * of label while keeping its lower bits. It then calls fetchPgcGameList again with false and this
 * object as the continuation.
 */
package app.editor.tab;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.tab.EditorMainViewModel", f = "EditorMainViewModel.kt", l = {229, 241}, m = "fetchPgcGameList")
public final class FetchPgcGameListContinuation extends ContinuationImpl {
    public EditorMainViewModel savedViewModel;
    public Object result;
    public int label;
    public final EditorMainViewModel viewModel;

    public FetchPgcGameListContinuation(EditorMainViewModel editorMainViewModel, Continuation<? super FetchPgcGameListContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = editorMainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EditorMainViewModel.fetchPgcGameList(this.viewModel, false, this);
    }
}
