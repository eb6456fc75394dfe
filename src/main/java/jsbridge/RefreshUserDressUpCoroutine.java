package jsbridge;

import cw.Continuation;
import app.coroutine.CoroutineSingletons;
import ew.DebugMetadata;
import ew.SuspendLambda;
import lw.Function2;
import coroutines.CoroutineScope;
import yv.Unit;

/**
 * Bridge block that asks the game interactor to refresh dress-up data.
 */
@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$refreshUserDressUp$1", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class RefreshUserDressUpCoroutine extends SuspendLambda implements Function2 {
    public final JsBridgeHelper helper;

    public RefreshUserDressUpCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super RefreshUserDressUpCoroutine> continuation) {
        super(2, continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new RefreshUserDressUpCoroutine(helper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A fresh instance is created on every invoke and started with Unit.
        return ((RefreshUserDressUpCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        // The interactor is fetched on each run instead of being captured when the block is
        // created.
        helper.getGameInteractor().refreshDressUp();
        return Unit.INSTANCE;
    }
}
