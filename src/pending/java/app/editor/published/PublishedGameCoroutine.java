/*
 * Coroutine body that opens one published game from the local editor screen: it keeps the fragment
 * and game, create builds a fresh copy for a new continuation, and invoke builds and runs it at
 * once. The body never suspends and finishes with Unit.
 */
package app.editor.published;

import com.meta.box.data.model.editor.UgcGameInfo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.editor.published.EditorPublishedFragment$initView$1$1", f = "EditorPublishedFragment.kt", l = {}, m = "invokeSuspend")
public final class PublishedGameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalEditorFragment fragment;
    public final UgcGameInfo.Games game;

    public PublishedGameCoroutine(LocalEditorFragment localEditorFragment, UgcGameInfo.Games games, Continuation<? super PublishedGameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = localEditorFragment;
        this.game = games;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PublishedGameCoroutine(this.fragment, this.game, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs a new instance from create, so the coroutine's progress lives in that
        // copy; the scope is cast but never read.
        return ((PublishedGameCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here, so openGame runs only on a successful resume.
        ResultKt.throwOnFailure(obj);
        LocalEditorFragment.openGame(this.fragment, this.game);
        return Unit.INSTANCE;
    }
}
