/*
 * A suspend lambda that runs a download on a coroutine and returns whatever
 * GlideImageLoader.downloadFile yields for the captured file and file name. create copies both
 * captured values into a new instance bound to the given continuation, and invoke builds that
 * instance and runs its body at once.
 */
package app.ugc;

import app.media.image.GlideImageLoader;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper$downloadAssets$2$isSuccess$1", f = "EditorLocalHelper.kt", l = {}, m = "invokeSuspend")
public final class DownloadAssetsSuccessCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileName;
    public final File file;

    public DownloadAssetsSuccessCheck(File file, String fileName, Continuation continuation) {
        super(2, continuation);
        this.fileName = fileName;
        this.file = file;

    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadAssetsSuccessCheck(file, fileName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadAssetsSuccessCheck) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the lambda is resumed with a failed result, so no download
        // starts.
        ResultKt.throwOnFailure(obj);
        return GlideImageLoader.downloadFile(file, fileName);
    }
}
