/*
 * Loads a URL into an ImageView with Glide in one of two ways: a direct load, or a load that
 * reports success or failure to an ImageLoadListener. The listener variant checks its inputs on
 * the calling thread. It then posts the Glide request to a main-looper Handler, so the request
 * always starts on the main thread. Both paths bind Glide to the context held by
 * AdSdkConfigHolder, not to the context argument.
 */
package com.meta.android.bobtail.common.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoader {

    /**
     * One handler shared by all calls; because it is built on the main looper, every posted load
     * runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, ImageView view, String url) {
        // The context argument is ignored, and the request starts on whichever thread called this
        // method.
        Glide.with(AdSdkConfigHolder.getInstance().getContext()).load(url).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url,
            ImageLoadListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // Only decides whether to continue: with no usable context the call returns and the
        // listener is never notified.
        Context realContext = context != null ? context : view.getContext();
        if (realContext == null) {
            return;
        }
        final Context tempContext = AdSdkConfigHolder.getInstance().getContext();
        // Posting means the listener is always called after this method returns, never during it.
        handler.post(() -> loadImageDirect(tempContext, url, listener, view));
    }

    private static void loadImageDirect(Context context, String url,
            ImageLoadListener listener, ImageView view) {
        com.bumptech.glide.Glide.with(context)
                .load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException errorCode,
                            Object o,
                            Target<Drawable> i,
                            boolean b) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        // Returning false lets Glide handle the result itself, so on success the
                        // drawable is still set on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable,
                            Object o,
                            Target<Drawable> i,
                            DataSource dataSource,
                            boolean b) {
                        if (listener != null) {
                            listener.onLoadSuccess();
                        }
                        return false;
                    }
                }).into(view);
    }

    public interface ImageLoadListener {

        void onLoadFailed();

        void onLoadSuccess();
    }
}
