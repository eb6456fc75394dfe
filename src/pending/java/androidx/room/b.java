/*
 * Runnable that packs one deferred call: the kind field picks which call runs, and the three
 * Object fields supply its receiver and two arguments, which are cast only when run executes. Kind
 * 0 runs a query-interceptor callback, and every kind other than 0 and 1 runs an APK delete.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.meta.android.bobtail.model.database.dao.ApkDaoImpl;

public final class b implements Runnable {
    public final int a;
    public final Object b_4;
    public final Object c;
    public final Object d;

    public b(int kind, Object target, Object first, Object second) {
        this.a = kind;
        this.b_4 = target;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        // A kind that does not match the stored objects fails with ClassCastException only when
        // run is called.
        switch (a){
            case 0:
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) b_4,(SupportSQLiteQuery) c,(QueryInterceptorProgram) d);
                break;
            case 1:
                e6.b.a_2 callback = (e6.b.a_2) b_4;
                callback.getClass();
                int value = e6.b.k;
                throw null;
            default:
                ApkDaoImpl.runDelete((ApkDaoImpl) b_4,(String) c,(com.meta.android.bobtail.model.database.Query) d);
                break;
        }
    }
}
