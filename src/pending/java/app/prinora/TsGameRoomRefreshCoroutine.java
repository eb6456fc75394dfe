/*
 * Coroutine body that reloads the game room list: it keeps the room fragment, create makes a fresh
 * instance for each start, and invoke runs it at once. When run it logs a debug line, then asks
 * the fragment's view model to refresh rooms for the fragment's game id and search mode, without
 * suspending.
 */
package app.prinora;

import com.meta.box.ui.detail.room2.TSGameRoomFragment;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.detail.room2.TSGameRoomFragment$init$3$1", f = "TSGameRoomFragment.kt", l = {}, m = "invokeSuspend")
public final class TsGameRoomRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TSGameRoomFragment fragment;

    public TsGameRoomRefreshCoroutine(TSGameRoomFragment tSGameRoomFragment, Continuation<? super TsGameRoomRefreshCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = tSGameRoomFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TsGameRoomRefreshCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is cast but not read; the work happens in the new instance from
        // create.
        return ((TsGameRoomRefreshCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Timber.d("TSGameRoom-updateRoomInfo-prinoRaOperateAdapter.refresh");
        TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
        TSGameRoomFragment tSGameRoomFragment = this.fragment;
        // Game id and search mode are read when the body runs, so the refresh reflects the
        // fragment's state at that moment rather than when the coroutine was built.
        tSGameRoomFragment.getViewModel().refreshRoomList(tSGameRoomFragment.getGameId(), tSGameRoomFragment.searchMode);
        return Unit.INSTANCE;
    }
}
