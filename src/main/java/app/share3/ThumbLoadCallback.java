/*
 * Connects Glide's two completion paths to a single function of bean and bitmap, logging each path
 * with Timber.
 */
package app.share3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.meta.box.data.model.share.WeChatShareBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * Passes the loaded thumbnail, or null on failure, to the callback.
 */
public final class ThumbLoadCallback extends com.bumptech.glide.request.target.SimpleTarget {
    /**
     * Must accept a null bitmap, which is how a failed load is reported.
     */
    public final Function2<WeChatShareBean, Bitmap, Unit> callback;
    public final WeChatShareBean bean;

    public ThumbLoadCallback(Function2<? super WeChatShareBean, ? super Bitmap, Unit> function2, WeChatShareBean weChatShareBean) {
        this.callback = (Function2<WeChatShareBean, Bitmap, Unit>) function2;
        this.bean = weChatShareBean;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        Timber.d("ShareCoreUtil onLoadFailed");
        WeChatShareBean weChatShareBean = this.bean;
        // The error drawable is dropped; only the null bitmap signals failure.
        this.callback.invoke(weChatShareBean, null);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast relies on the request being built with asBitmap, as ThumbFetchCoroutine does.
        Bitmap bitmap = (Bitmap) resource;
        Timber.d("ShareCoreUtil onResourceReady");
        // The transition is ignored, so the bitmap goes straight to the callback without
        // animation.
        this.callback.invoke(this.bean, bitmap);
    }
}
