/*
 * Runnable that defers one of four calls chosen by the kind field, using the target and two
 * argument fields as receiver and arguments: a query-interceptor callback, a splash-ad load, or an
 * APK query by path. Any other kind passes the holder's this$0 and a throwable to the b method of
 * the object stored in the first argument.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.manager.core.splash.SplashAdLoader;
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl;

import ly.h_2$a_2$a;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(int kind, Object target, Object first, Object second) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        // Fields are cast only here, so a kind that does not match the stored objects surfaces as
        // a ClassCastException on the thread that runs this.
        switch (a){
            case 0:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) b,(SupportSQLiteQuery) c,(QueryInterceptorProgram) d);
                break;
            case 1:
                SplashAdLoader.invokeLoadAd((SplashAdLoader) b,(AdRequestParam) c,(ISplashAd.SplashAdListener) d);
                break;
            case 2:
                ApkDaoImpl.runQueryByPath((ApkDaoImpl) b,(String) c,(com.meta.android.bobtail.model.database.Query) d);
                break;
            default:
                h_2$a_2$a inner = (h_2$a_2$a) b;
                ly.d_2 dv_downloader_sdk = (ly.d_2) c;
                Throwable th = (Throwable) d;
                dv_downloader_sdk.b(inner.this$0,th);
                break;
        }
    }
}
