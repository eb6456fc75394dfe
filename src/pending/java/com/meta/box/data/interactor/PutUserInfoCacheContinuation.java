/*
 * Keeps the user entity, the latest result and a label while ImInteractor.putUserInfoCache is
 * suspended, so the static method can continue with the saved user.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.MetaSimpleUserEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.ImInteractor", f = "ImInteractor.kt", l = {425}, m = "putUserInfoCache")
public final class PutUserInfoCacheContinuation extends ContinuationImpl {
    public MetaSimpleUserEntity user;
    public Object result;
    public final ImInteractor this$0;
    public int label;

    public PutUserInfoCacheContinuation(ImInteractor imInteractor, Continuation<? super PutUserInfoCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = imInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits are kept, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Calls the static putUserInfoCache with the owning interactor, a null argument and this
        // continuation, and returns its result unchanged.
        return ImInteractor.putUserInfoCache(this.this$0, null, this);
    }
}
