/*
 * Loads a WeChat share bean's image as a Bitmap with Glide and passes it to a callback. The
 * coroutine body only starts the request: it ties Glide to the activity, loads getImageUrl() as a
 * bitmap and targets a ThumbLoadCallback, then returns Unit without suspending. The bitmap, or
 * null on failure, reaches the callback later through that target, after this body has finished.
 */
package app.share3;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meta.box.data.model.share.WeChatShareBean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 加载微信分享缩略图
 */
@DebugMetadata(c = "com.meta.box.function.share.wechat.WeChatShareUtil$getThumb$1", f = "WeChatShareUtil.kt", l = {}, m = "invokeSuspend")
public final class ThumbFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Called once with the bean and its bitmap, or with null when the load fails.
    public final Function2<WeChatShareBean, Bitmap, Unit> callback;
    // Glide.with ties the request to this activity's lifecycle and rejects an activity that is
    // already destroyed.
    public final Activity activity;
    public final WeChatShareBean bean;

    public ThumbFetchCoroutine(Activity activity, WeChatShareBean weChatShareBean, Function2<? super WeChatShareBean, ? super Bitmap, Unit> function2, Continuation<? super ThumbFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.bean = weChatShareBean;
        this.callback = (Function2<WeChatShareBean, Bitmap, Unit>) function2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies all three captured values, so every launch loads the same bean's image for
        // the same callback.
        return (Continuation<Unit>) (Continuation) new ThumbFetchCoroutine(this.activity, this.bean, this.callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ThumbFetchCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RequestBuilder<Bitmap> myModelType = Glide.with(this.activity).asBitmap();
        RequestBuilder<Bitmap> modelTypeBuilder = myModelType.load(this.bean.getImageUrl());
        // into returns without waiting; completion arrives later through ThumbLoadCallback.
        modelTypeBuilder.into(new ThumbLoadCallback(this.callback, this.bean));
        return Unit.INSTANCE;
    }
}
