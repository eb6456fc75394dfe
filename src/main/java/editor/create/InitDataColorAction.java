/*
 * Applies a result Bundle to the editor create fragment. The local file id stored under
 * result_key_local_file_id becomes the fragment's pendingFileId, and the title bar is repainted
 * with a fixed color resource. create and invoke build a fresh instance for each run and start it
 * with Unit.
 */
package editor.create;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.meta.box.R;
import com.meta.box.ui.editor.create.EditorCreateFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.editor.create.EditorCreateFragment$initData$7$1", f = "EditorCreateFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDataColorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bundle arguments;
    public final EditorCreateFragment fragment;

    public InitDataColorAction(Bundle bundle, EditorCreateFragment editorCreateFragment, Continuation<? super InitDataColorAction> continuation) {
        super(2, (Continuation) continuation);
        this.arguments = bundle;
        this.fragment = editorCreateFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitDataColorAction(this.arguments, this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitDataColorAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure the block was resumed with is rethrown before the fragment is touched.
        ResultKt.throwOnFailure(result);
        // Bundle.getString gives null when the key is absent, so pendingFileId becomes null in
        // that case.
        this.fragment.pendingFileId = this.arguments.getString("result_key_local_file_id");
        // requireContext throws IllegalStateException once the fragment is detached, and this line
        // changes a view, so it must run on the main thread while the fragment is attached.
        this.fragment.getBinding().titleBar.updateBackground(ContextCompat.getColor(this.fragment.requireContext(), R.color.color_F7F7F8), true);
        return Unit.INSTANCE;
    }
}
