/*
 * Coroutine body that opens the UGC detail page for ugcId from the helper's fragment, tagging the
 * visit with a ResIdBean whose category ID comes from the caller. It completes with Unit whatever
 * the navigator returns.
 */
package jsbridge;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.navigation.GameDetailNavigator;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import com.meta.box.function.analytics.resid.ResIdBean;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$goUgcDetail$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class GoUgcDetailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied into the ResIdBean as it is, with no range check.
    public final int categoryId;
    public final JsBridgeHelper helper;

    public final long ugcId;

    public GoUgcDetailCoroutine(int category, JsBridgeHelper jsBridgeHelper, long id, Continuation<? super GoUgcDetailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        categoryId = category;
        helper = jsBridgeHelper;
        ugcId = id;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Each new instance keeps the same category, helper and id and only changes the
        // continuation.
        return new GoUgcDetailCoroutine(categoryId, helper, ugcId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GoUgcDetailCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before navigating.
        kotlin.ResultKt.throwOnFailure(result);
        ResIdBean resIdBean = new ResIdBean().setCategoryID(categoryId);
        // Only the fragment, id and bean are given; the remaining arguments are null or false.
        GameDetailNavigator.INSTANCE.navigateToUgcDetail(helper.getFragment(), ugcId, resIdBean, null, false, null, null, null);
        return Unit.INSTANCE;
    }
}
