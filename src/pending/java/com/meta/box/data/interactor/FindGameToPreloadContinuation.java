/*
 * Keeps the preloader, an iterator, the current item, the latest result and a label while
 * SubscribedGamePreloader.findGameToPreload is suspended, so iteration can continue from the saved
 * iterator.
 */
package com.meta.box.data.interactor;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.SubscribedGamePreloader", f = "SubscribedGamePreloader.kt", l = {219}, m = "findGameToPreload")
public final class FindGameToPreloadContinuation extends ContinuationImpl {
    public SubscribedGamePreloader current;
    public Iterator iterator;
    public Object currentItem;
    public Object result;
    public int label;
    public final SubscribedGamePreloader interactor;

    public FindGameToPreloadContinuation(SubscribedGamePreloader interactor, Continuation<? super FindGameToPreloadContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit to label; the lower bits keep their value, so 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // Calls the static findGameToPreload with the stored preloader, held here in interactor
        // rather than a this$0 field, and with this continuation.
        return SubscribedGamePreloader.findGameToPreload(this.interactor, this);
    }
}
