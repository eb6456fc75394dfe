/*
 * Coroutine state object for MyGameInfoSaver.insetNewDb. It holds the locals that must survive
 * suspension points together with the resume label, and resuming re-enters insetNewDb with this
 * object as its continuation.
 */
package app.util6;

import app.dao.MyGameDao;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.metaverse.KoinHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.meta.box.util.OldDatabaseUtil",
        f = "OldDatabaseUtil.kt",
        l = {116, 117, 119, 120},
        m = "insetNewDb"
)
public final class InsertNewDbContinuation extends ContinuationImpl {
    public MyGameDao gameDao;
    public Object savedObject;
    public MetaAppInfoEntity appInfo;
    public long firstSavedLong;
    public long secondSavedLong;
    public long thirdSavedLong;
    public Object result;
    // Records which suspension point to resume at; invokeSuspend sets its sign bit.
    public int label;
    public final MyGameInfoSaver saver;

    public InsertNewDbContinuation(MyGameInfoSaver saver, Continuation<? super InsertNewDbContinuation> completion) {
        super((Continuation) completion);
        this.saver = saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call, so insetNewDb reuses this object and continues from
        // the stored label and fields rather than from the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return MyGameInfoSaver.insetNewDb(saver, null, null, null, 0L, 0L, 0L, this);
    }
}
