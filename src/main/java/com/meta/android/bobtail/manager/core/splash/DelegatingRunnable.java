/*
 * Wraps one of three deferred calls in a single Runnable. The int mode picks the static method to
 * call, and run() casts the three Object fields to that method's parameter types. Mode 0 calls
 * SplashAdLoader.notifyAdLoaded, mode 1 calls AdDaoImpl.wrapInsert, and any other mode calls
 * ApkDaoImpl.runQueryByIndex.
 */
package com.meta.android.bobtail.manager.core.splash;

import android.content.Context;

import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.manager.bean.ad.SplashAdBean;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.model.database.dao.AdDaoImpl;
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl;

public final class DelegatingRunnable implements Runnable {
    public final Object secondArg;
    public final Object thirdArg;
    public final Object firstArg;
    public final int mode;

    public DelegatingRunnable(int mode, Object arg1, Object arg2, Object arg3) {
        this.mode = mode;
        firstArg = arg1;
        secondArg = arg2;
        thirdArg = arg3;
    }

    @Override
    public final void run() {
        // The arguments must match the casts for the chosen mode, or run() throws
        // ClassCastException; any unknown mode falls through to the APK query branch.
        switch(mode) {
            case 0:
                SplashAdLoader.notifyAdLoaded((Context)this.firstArg, (SplashAdBean)this.secondArg, (ISplashAd.SplashAdListener)this.thirdArg);
                return;
            case 1:
                AdDaoImpl.wrapInsert((AdDaoImpl)this.firstArg, (BaseDataEntity)this.secondArg, (Query)this.thirdArg);
                return;
            default:
                ApkDaoImpl.runQueryByIndex((ApkDaoImpl)this.firstArg, (String)this.secondArg, (Query)this.thirdArg);
        }
    }

}
