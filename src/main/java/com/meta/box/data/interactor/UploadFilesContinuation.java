/*
 * Keeps the locals of UploadFileInteractor.uploadFiles across suspensions, including the
 * collections and the iterator it walks, and on resume saves the resume value and re-enters
 * uploadFiles with itself as the continuation.
 */
package com.meta.box.data.interactor;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UploadFileInteractor", f = "UploadFileInteractor.kt", l = 97, m = "uploadFiles")
public final class UploadFilesContinuation extends ContinuationImpl {
    public UploadFileInteractor interactor;
    public Context context;
    public Collection files;
    public Iterator iterator;
    public Collection fileList;
    public Object result;
    public int state;
    public final UploadFileInteractor owner;

    public UploadFilesContinuation(UploadFileInteractor uploadFileInteractor, Continuation<? super UploadFilesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = uploadFileInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so a label of 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        // The three leading arguments are null; the saved fields travel in this object.
        return this.owner.uploadFiles(null, null, null, this);
    }
}
