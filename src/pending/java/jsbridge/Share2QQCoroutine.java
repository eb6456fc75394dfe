/*
 * Coroutine body that shares a title, summary, image URL and target URL through
 * ShareUtil.shareQqFriend, using the activity of the helper's fragment. When the fragment has no
 * activity it does nothing, and either way it completes with Unit.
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

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$share2QQ$1", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class Share2QQCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The four share strings are stored in the constructor's order (title, summary, image URL,
    // target URL) and passed to shareQqFriend in that same order.
    public final String summary;
    public final String targetUrl;
    public final String title;
    public final String imageUrl;
    public final JsBridgeHelper helper;

    public Share2QQCoroutine(JsBridgeHelper jsBridgeHelper, String shareTitle, String shareSummary, String shareImageUrl, String shareTargetUrl, Continuation<? super Share2QQCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
        title = shareTitle;
        summary = shareSummary;
        imageUrl = shareImageUrl;
        targetUrl = shareTargetUrl;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The strings must be passed in constructor order; swapping two would silently swap them
        // in the share.
        return new Share2QQCoroutine(helper, title, summary, imageUrl, targetUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((Share2QQCoroutine) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Reads the fragment field directly rather than through a getter, as the main bridge
        // coroutines do.
        FragmentActivity activity = helper.fragment.getActivity();
        if (activity != null) {
            ShareUtil.shareQqFriend(activity, title, summary, imageUrl, targetUrl);
        }
        return Unit.INSTANCE;
    }
}
