/*
 * Suspending text source in the Kotlin calling convention: fetchText takes the continuation and
 * returns the String or a suspension marker.
 */
package app.fetch;

import kotlin.coroutines.Continuation;

public interface TextFetcher {
    Object fetchText(Continuation<? super String> continuation);
}
