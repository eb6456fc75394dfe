/*
 * Suspend lambda that saves a bottom tab index into the local key-value store reached through the
 * view model's metaKV. invoke builds a fresh copy through create, carrying over the view model and
 * index and ignoring the scope argument, then runs invokeSuspend on it. invokeSuspend rethrows a
 * failed resumption result. It then writes the index through the store's lastTab delegate, passing
 * entry 4 of the store's delegated property array as the property reference. It finishes without
 * suspending and returns Unit.
 */
package app.editor;

import kotlin.ResultKt;
import com.meta.box.data.kv.LocalKvStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.main.MainViewModel$saveLastBottomTab$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveLastBottomTabLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;
    public final int index;

    public SaveLastBottomTabLambda(MainViewModel mainViewModel, int i, Continuation<? super SaveLastBottomTabLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = mainViewModel;
        this.index = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveLastBottomTabLambda(this.viewModel, this.index, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLastBottomTabLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LocalKvStore kv = this.viewModel.metaKV.getKv();
        KProperty<Object> property = LocalKvStore.$$delegatedProperties[4];
        // Boxed to Integer because the delegate's setValue takes an object.
        Integer lastTab = this.index;
        kv.lastTab$delegate.setValue(kv, property, lastTab);
        return Unit.INSTANCE;
    }
}
