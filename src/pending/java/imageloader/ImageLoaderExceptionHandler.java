/*
 * Coroutine exception handler element that holds a RealImageLoader.
 */
package imageloader;

import coil.RealImageLoader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImageLoaderExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final RealImageLoader loader;

    public ImageLoaderExceptionHandler(RealImageLoader loader){
        // Registering under CoroutineExceptionHandler.Key means adding this element to a context
        // replaces any handler already there.
        super(CoroutineExceptionHandler.Key);
        this.loader = loader;
    }

    @Override
    public final void handleException( CoroutineContext context, Throwable throwable ){
        // only touches the loader; the exception itself is dropped
        loader.getClass();
    }

}
