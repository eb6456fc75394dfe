package app.prinora;

import com.meta.box.ui.detail.room2.TSGameRoomFragment;

import app.util.PayUtils;
import cw.d_2;
import ew.e_2;
import ew.i_2;
import lw.p_2;
import coroutines.e0_2;
import yv.w_2;

/**
 * Refreshes the room list for the fragment's current game and search mode.
 */
@e_2(c = "com.meta.box.ui.detail.room2.TSGameRoomFragment$init$3$1", f = "TSGameRoomFragment.kt", l = {}, m = "invokeSuspend")
public final class TsGameRoomRefreshCoroutine extends i_2 implements p_2 {
    public final TSGameRoomFragment fragment;

    public TsGameRoomRefreshCoroutine(TSGameRoomFragment tSGameRoomFragment, d_2<? super TsGameRoomRefreshCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.fragment = tSGameRoomFragment;
    }

    @Override
    public final d_2<w_2> create(Object obj, d_2<?> continuation) {
        // Each launch gets a new instance that carries the same fragment.
        return (d_2<w_2>) (d_2) new TsGameRoomRefreshCoroutine(this.fragment, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The incoming value is ignored; the body always starts with the unit value.
        return ((TsGameRoomRefreshCoroutine) (Object) create((e0_2) obj, (d_2) continuation)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure carried by obj is raised before logging or refreshing.
        PayUtils.throwIfError(obj);
        oy.a_2.a.a("TSGameRoom-updateRoomInfo-prinoRaOperateAdapter.refresh");
        TSGameRoomFragment.Companion companion = TSGameRoomFragment.Companion;
        TSGameRoomFragment tSGameRoomFragment = this.fragment;
        // Reads the game id and searchMode at run time, so it uses their current values.
        tSGameRoomFragment.getViewModel().refreshRoomList(tSGameRoomFragment.getGameId(), tSGameRoomFragment.searchMode);
        return w_2.a;
    }
}
