/*
 * Keeps the state of UniGameStatusInteractor.getUpdatePackInfo while it is suspended: the patch
 * info, the app entity and a saved string, along with the resume value and label. On resumption it
 * re-enters getUpdatePackInfo with this object.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.CalriVioInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.interactor.UniGameStatusInteractor", f = "UniGameStatusInteractor.kt", l = 748, m = "getUpdatePackInfo")
public final class GetUpdatePackInfoContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public CalriVioInfo patchInfo;

    public MetaAppInfoEntity appInfo;

    public String savedText;

    public final UniGameStatusInteractor owner;

    public GetUpdatePackInfoContinuation(UniGameStatusInteractor uniGameStatusInteractor, Continuation<? super GetUpdatePackInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = uniGameStatusInteractor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resume; the remaining bits hold the state number.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getUpdatePackInfo(null, this);
    }
}
