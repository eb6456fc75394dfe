/*
 * Holds the suspended state of MyGameDaoKt.getOutsideDownloadedGame between its suspension points,
 * with the dao, game list, iterator and current game kept in fields. invokeSuspend stores the
 * resumed value and re-enters that function, passing this object as its continuation.
 */
package app.dao;

import com.meta.box.data.model.MyGameInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.meta.box.data.local.MyGameDaoKt",
        f = "MyGameDao.kt",
        l = {87, 88},
        m = "getOutsideDownloadedGame"
)
public final class OutsideDownloadedGameContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    // locals from compiled state machine
    public MetaAppDao dao;
    public ArrayList games;
    public Iterator iterator;
    public MyGameInfoEntity game;

    protected OutsideDownloadedGameContinuation() {
        super(null);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resume, so the called function can tell this continuation
        // from a fresh call and continue at the saved label.
        this.label |= Integer.MIN_VALUE;
        return MyGameDaoKt.getOutsideDownloadedGame(null, this);
    }
}
