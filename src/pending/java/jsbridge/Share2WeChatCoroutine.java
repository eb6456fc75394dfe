/*
 * Coroutine body that shares text through ShareUtil.shareWechatText with a scene value, using the
 * activity of the helper's fragment. Without an activity it skips the share; either way it
 * completes with Unit.
 */
package jsbridge;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import share2.ShareUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$share2WeChat$1", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class Share2WeChatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed through to shareWechatText unchanged; no range check happens here.
    public final int scene;
    public final String text;
    public final JsBridgeHelper helper;

    public Share2WeChatCoroutine(JsBridgeHelper jsBridgeHelper, int shareScene, String shareText, Continuation<? super Share2WeChatCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
        scene = shareScene;
        text = shareText;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // New instances keep the same helper, scene and text and only change the continuation.
        return new Share2WeChatCoroutine(helper, scene, text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((Share2WeChatCoroutine) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The activity is looked up when the body runs, so a fragment detached since creation
        // leads to no share.
        FragmentActivity activity = helper.fragment.getActivity();
        if (activity != null) {
            ShareUtil.shareWechatText(activity, scene, text);
        }
        return Unit.INSTANCE;
    }
}
