/*
 * Coroutine body that deletes one subscribed game. It builds an ArrayList from the given item
 * through CommonUtils.arrayListOfValues and launches deleteSubscribeGames in the view model's
 * scope with that list. create copies the view model and item into a fresh instance and ignores
 * its value argument. invoke runs that instance's body once and returns Unit. The body never
 * suspends, and it does not wait for the launched deletion to finish.
 */
package subscribe;

import androidx.lifecycle.ViewModelKt;

import app.util4.CommonUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import com.meta.box.data.model.MyGameItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;

@DebugMetadata(c = "com.meta.box.ui.mygame.subscribe.MySubscribedGameViewModel$deleteGame$1", f = "MySubscribedGameViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteGameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyGameItem item;
    public final MySubscribedGameViewModel viewModel;

    public DeleteGameCoroutine(MySubscribedGameViewModel mySubscribedGameViewModel, MyGameItem myGameItem, Continuation<? super DeleteGameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = mySubscribedGameViewModel;
        this.item = myGameItem;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The value argument is dropped; only the view model and item are carried over.
        return new DeleteGameCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteGameCoroutine deleteGameCoroutine = (DeleteGameCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteGameCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything is deleted.
        ResultKt.throwOnFailure(obj);
        // Unlike the multi-select delete, there is no empty check here, so the item is always
        // passed on.
        ArrayList arrayListOf = CommonUtils.arrayListOfValues(this.item);
        MySubscribedGameViewModel mySubscribedGameViewModel = this.viewModel;
        // Throws NullPointerException here if the view model is null.
        mySubscribedGameViewModel.getClass();
        // Uses no extra context and DEFAULT start, so the job follows the view model scope's
        // dispatcher and is cancelled with that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mySubscribedGameViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteSubscribeGamesCoroutineKt.deleteSubscribeGames(mySubscribedGameViewModel, arrayListOf, continuation));
        return Unit.INSTANCE;
    }
}
