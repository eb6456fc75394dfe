/*
 * Reads a file as text and parses it with a plain Gson instance into an EditorConfigJsonEntity,
 * run as a two-argument suspend lambda. create makes a new instance around the same file and
 * records the scope argument on it, and invoke creates and immediately runs that instance. Errors
 * never escape the body: they are turned into a failure value and then into null.
 */
package app.ugc;

import kotlin.ResultKt;
import app.util4.CommonUtils;
import com.meta.biz.ugc.model.EditorConfigJsonEntity;
import com.meta.biz.ugc.util.GsonUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper$getEditorConfigEntity$2", f = "EditorLocalHelper.kt", l = {}, m = "invokeSuspend")
public final class EditorConfigParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public Object scope;

    public EditorConfigParser(File file, Continuation<? super EditorConfigParser> continuation) {
        super(2, (Continuation) continuation);

        this.file = file;

    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EditorConfigParser it = new EditorConfigParser(file, (Continuation) continuation);
        it.scope = obj;
        return (Continuation<Unit>) (Continuation) it;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditorConfigParser) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        File file = this.file;
        Object result;
        try {
            // Reading and parsing share one try block, so an exception from either step lands in
            // the same catch.
            result = GsonUtil.INSTANCE.getPlainGson().fromJson(CommonUtils.readFileText(file), EditorConfigJsonEntity.class);
        } catch (Throwable th) {
            // The throwable is wrapped rather than rethrown, so callers never see it.
            result = ResultKt.createFailure(th);
        }
        // A failed read or parse yields null
        return result instanceof kotlin.Result.Failure ? null : result;
    }
}
