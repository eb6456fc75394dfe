/*
 * Coroutine body that opens the game detail page for gameId from the helper's fragment, passing
 * path and a ResIdBean with a fixed category ID. The captured id, path and helper are carried into
 * every instance that create makes.
 */
package jsbridge;


import com.meta.box.function.analytics.resid.ResIdBean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.navigation.GameDetailNavigator;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$goDetail$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class GoDetailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final JsBridgeHelper helper;
    public final long gameId;

    public GoDetailCoroutine(JsBridgeHelper jsBridgeHelper, long id, String gamePath, Continuation<? super GoDetailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
        gameId = id;
        path = gamePath;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new GoDetailCoroutine(helper, gameId, path, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Makes a new instance through create and runs its body at once with Unit.
        return ((GoDetailCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before navigating.
        kotlin.ResultKt.throwOnFailure(result);
        // The category ID is the same constant on every call, unlike GoUgcDetailCoroutine, which
        // takes it from its caller.
        ResIdBean resIdBean = new ResIdBean().setCategoryID(8828);
        // Returns the navigator's own result instead of Unit. Arguments after path take the
        // navigator's defaults.
        return GameDetailNavigator.INSTANCE.navigateToGameDetail(helper.getFragment(), gameId, resIdBean, path, null, null, null, null, true, false, false, false, null, null, null, Boolean.FALSE, -1, java.util.Collections.emptyList(), null, false);
    }
}
