/*
 * Coroutine body that deletes the currently selected subscribed games. It reads the view model's
 * selected items and, only when there are some, copies them and launches deleteSubscribeGames in
 * the view model's scope with that copy. create ignores its value argument and carries only the
 * view model over. invoke builds a fresh instance and runs the body once, returning Unit. The
 * deletion runs in its own launched coroutine, so this body returns without waiting for it.
 */
package subscribe;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;

@DebugMetadata(c = "com.meta.box.ui.mygame.subscribe.MySubscribedGameViewModel$deleteGames$1", f = "MySubscribedGameViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteGamesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MySubscribedGameViewModel viewModel;

    public DeleteGamesCoroutine(MySubscribedGameViewModel mySubscribedGameViewModel, Continuation<? super DeleteGamesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = mySubscribedGameViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The value argument is dropped; the selection is read fresh each time the body runs.
        return new DeleteGamesCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeleteGamesCoroutine deleteGamesCoroutine = (DeleteGamesCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        deleteGamesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MySubscribedGameViewModel mySubscribedGameViewModel = this.viewModel;
        // getValue() may give null; both null and an empty list skip the launch and leave nothing
        // to delete.
        Collection list = (ArrayList) mySubscribedGameViewModel.getSelectedItems().getValue();
        if (!(list == null || list.isEmpty())) {
            // Copies the selection as it is now, so later edits to the selected list do not change
            // what gets deleted.
            final ArrayList snapshot = new ArrayList(list);
            // Uses no extra context and DEFAULT start, so the job runs on the view model scope's
            // dispatcher and is cancelled when that scope is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(mySubscribedGameViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteSubscribeGamesCoroutineKt.deleteSubscribeGames(mySubscribedGameViewModel, snapshot, continuation));
        }
        return Unit.INSTANCE;
    }
}
