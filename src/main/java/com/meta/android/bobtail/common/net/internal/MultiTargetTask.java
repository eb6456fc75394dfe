/*
 * Bundles one of four deferred static calls as a Runnable. kind selects the call in run(), and
 * target, first and second are cast to that call's parameter types, so a type mismatch surfaces as
 * a ClassCastException only when the task runs. The calls cover JSON success delivery, an install
 * check, an ad update and an APK insert.
 */
package com.meta.android.bobtail.common.net.internal;

import android.content.Context;
import android.os.Handler;

import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.control.InstallManager;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.model.database.dao.AdDaoImpl;
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl;
import com.meta.android.bobtail.model.database.entity.ApkEntity;

public final class MultiTargetTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public MultiTargetTask(final int kind, final Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 :
                HttpClientImpl.notifyJsonSuccess((HttpCallback)target, (JsonData)first, (Response)second);
                return;
            case 1 :
                InstallManager.runInstallCheck((BaseAdBean)target, (Context)first, (Handler)second);
                return;
            case 2 :
                AdDaoImpl.wrapUpdate((AdDaoImpl)target, (BaseDataEntity)first, (Query)second);
                return;
            // Every kind above 2, and any negative kind, falls through to the APK insert.
            default:
                ApkDaoImpl.runInsert((ApkDaoImpl)target, (ApkEntity)first, (Query)second);
        }
    }
}
