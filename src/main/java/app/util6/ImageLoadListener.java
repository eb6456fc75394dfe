/*
 * Glide listener for a download that yields a File. On success, it saves the file off the calling
 * thread and reports the outcome through a Boolean callback. On failure, it reports false at once.
 * The save runs as a SaveImageTask launched in the lifecycle scope given to the constructor, so it
 * is cancelled when that lifecycle ends.
 */
package app.util6;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadListener implements RequestListener<File> {
    public final Function1<Boolean, Unit> callback;
    public final CoroutineScope scope;
    public final Context context;

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        File resFile = resource;
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        SaveImageTask task = new SaveImageTask(this.context, resFile, this.callback);
        // Launching on Dispatchers.IO keeps file work off the caller's thread; the task is given
        // the callback, so reporting success is left to it.
        kotlinx.coroutines.BuildersKt.launch(this.scope, ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> task.invoke(continuation));
        // Returning true tells Glide the result was handled, so the target's own onResourceReady
        // is not called.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        Function1<Boolean, Unit> callback = this.callback;
        // The callback may be null, and then a failed load is reported to no one.
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }

        // Returning true also stops Glide from passing the failure on to the target's
        // onLoadFailed.
        return true;
    }

    public ImageLoadListener(Function1 callback, LifecycleCoroutineScope scope, Context context) {
        super();
        this.callback = callback;
        this.scope = scope;
        this.context = context;
    }
}
