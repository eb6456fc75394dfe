/*
 * Prepares and sends a share for the WeChat callback activity. A value obtained through Glide from
 * shareIcon is wrapped in a weak reference. Then title, jump URL, subtitle, icon and that
 * reference go to ShareHelper: on the WeChat channel when isShareFriend is set, and on
 * WeChatMoments otherwise.
 */
package app.share4;

import com.bumptech.glide.Glide;

import com.meta.box.ui.mgs.invite.WXShareCallbackActivity;

import app.share.ShareHelper;

import kotlin.ResultKt;

import java.lang.ref.WeakReference;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.mgs.invite.WXShareCallbackActivity$shareWX$1", f = "WXShareCallbackActivity.kt", l = {}, m = "invokeSuspend")
public final class ShareWxLambda extends SuspendLambda implements Function2 {
    public final WXShareCallbackActivity what;

    public ShareWxLambda(WXShareCallbackActivity wXShareCallbackActivity, Continuation<? super ShareWxLambda> continuation) {
        super(2, (Continuation) continuation);
        this.what = wXShareCallbackActivity;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareWxLambda(this.what, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareWxLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        WXShareCallbackActivity wXShareCallbackActivity = this.what;
        Object loadResult;
        // Any throwable from the Glide chain is caught and turned into a failure value, so an
        // error there never stops the share.
        try {
            loadResult = new WeakReference(Glide.i(wXShareCallbackActivity).a().I(wXShareCallbackActivity.shareIcon).L().get());
        } catch (Throwable throwable) {
            loadResult = ResultKt.createFailure(throwable);
        }
        // A failure becomes null, which the cast below accepts, so ShareHelper then receives a
        // null reference instead of a weak one.
        if (!(loadResult instanceof Result.Failure)) {
        } else {
            loadResult = null;
        }
        WeakReference weakReference = (WeakReference) loadResult;
        // isShareFriend alone picks the channel. Each branch makes one share call and returns
        // Unit.
        if (wXShareCallbackActivity.isShareFriend) {
            // The chat call passes an empty string in the argument that the Moments call leaves
            // null.
            ShareHelper.share(ShareHelper.ShareChannel.WeChat, wXShareCallbackActivity, wXShareCallbackActivity.shareTitle, wXShareCallbackActivity.shareJumpUrl, wXShareCallbackActivity.shareSubtitle, wXShareCallbackActivity.shareIcon, weakReference, "", null, 768);
            return Unit.INSTANCE;
        }
        ShareHelper.share(ShareHelper.ShareChannel.WeChatMoments, wXShareCallbackActivity, wXShareCallbackActivity.shareTitle, wXShareCallbackActivity.shareJumpUrl, wXShareCallbackActivity.shareSubtitle, wXShareCallbackActivity.shareIcon, weakReference, null, null, 896);
        return Unit.INSTANCE;
    }
}
