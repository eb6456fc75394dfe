/*
 * Keeps the suspended state of CloudArchivingUtil.getUploadResult: five untyped fields of upload
 * data, the last result, a step label and the util instance the call belongs to. On resume,
 * invokeSuspend stores the result and sets the sign bit of label, leaving the lower bits as they
 * were. It then passes the util, null and this continuation back to the static getUploadResult.
 */
package app.zenvadex;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.editor.cloud.CloudArchivingUtil", f = "CloudArchivingUtil.kt", l = {96, 101, 107, 111, 111, 120, 122, 125, 135, 137}, m = "getUploadResult")
public final class GetUploadResultContinuation extends ContinuationImpl {
    public Object uploadKey;
    public Object uploadPath;
    public Object uploadFile;
    public Object uploadInfo;
    public Object uploadResponse;
    public Object result;
    public int label;
    public final CloudArchivingUtil cloudArchivingUtil;

    public GetUploadResultContinuation(CloudArchivingUtil cloudArchivingUtil, Continuation<? super GetUploadResultContinuation> continuation) {
        super((Continuation) continuation);
        this.cloudArchivingUtil = cloudArchivingUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CloudArchivingUtil.getUploadResult(this.cloudArchivingUtil, null, this);
    }
}
