/*
 * Carries the state of CloudArchivingUtil.downloadCloudFile between resumes. Its fields hold an
 * id, a URL, two callback functions, target and downloaded files, download info, the last result
 * and a step label. On resume it stores the result, sets the sign bit of label with the lower bits
 * kept, and re-enters downloadCloudFile with 0L, nulls and this object as the continuation.
 */
package app.zenvadex;

import com.meta.box.data.model.editor.CloudDownloadInfo;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.ui.editor.cloud.CloudArchivingUtil", f = "CloudArchivingUtil.kt", l = {163, 262, 175}, m = "downloadCloudFile")
public final class DownloadCloudFileContinuation extends ContinuationImpl {
    public long id;
    public String url;
    public Function2 onProgress;
    public Function2 onComplete;
    public File targetFile;
    public CloudDownloadInfo downloadInfo;
    public File downloadedFile;
    public Object result;
    public int label;
    // The util instance whose downloadCloudFile is re-entered on each resume.
    public final CloudArchivingUtil cloudArchivingUtil;

    public DownloadCloudFileContinuation(CloudArchivingUtil cloudArchivingUtil, Continuation<? super DownloadCloudFileContinuation> continuation) {
        super((Continuation) continuation);
        this.cloudArchivingUtil = cloudArchivingUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cloudArchivingUtil.downloadCloudFile(0L, null, null, null, this);
    }
}
