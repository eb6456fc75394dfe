/*
 * Declares what an image loader offers: its component registry, its memory cache and request
 * execution that returns a Disposable. A nested builder captures the application context, default
 * request options from v.c_2.a and a fresh ImageLoaderOptions.
 */
package imageloader;

import android.content.Context;

import coil.memory.MemoryCache;
import app.imageloader.DefaultRequestOptions;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.util.ImageLoaderOptions;

public interface ImageLoaderFactory {

    ComponentRegistry getComponents();
    MemoryCache getMemoryCache();
    Disposable execute(ImageRequest request);

    public final class ImageLoaderBuilder {

        public final Context appContext;
        public final DefaultRequestOptions defaultPolicy;
        public final ImageLoaderOptions options;

        public ImageLoaderBuilder(Context context){
            // Taking the application context keeps the builder from holding a shorter-lived
            // Context such as an Activity. A null context throws NullPointerException here.
            this.appContext = context.getApplicationContext();
            this.defaultPolicy = v.c_2.a;
            this.options = new ImageLoaderOptions();
        }
    }
}
