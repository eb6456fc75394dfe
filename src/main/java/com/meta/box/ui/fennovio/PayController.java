/*
 * Process-wide pay state and dispatch, held in static fields. startPay picks a pay client by the
 * order's agent pay version, attaches the result listener, raises the paying flag and starts the
 * order. The remaining members are accessors for atomic shared flags and a weakly held current
 * activity.
 */
package com.meta.box.ui.fennovio;

import android.app.Activity;

import com.meta.box.data.model.pay.PayParams;
import com.meta.box.util.GsonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.pay.order.BasePayClient;
import app.pay.order.QuameTiaClient;
import app.pay.order.JoinPayV1Client;
import app.pay.order.OwnPayClient;
import app.pay.order.PayOrderStarter;
import timber.log.Timber;

public final class PayController {

    /**
     * Weak reference, so holding the activity here does not keep it alive; readers get null once
     * it is collected or if it was never set.
     */
    public static WeakReference<Activity> activityRef;
    public static final AtomicBoolean payCloseHandled = new AtomicBoolean();
    public static final AtomicBoolean isFriendPaying = new AtomicBoolean();

    public static final AtomicBoolean isPayPageShowing = new AtomicBoolean();

    public static final AtomicBoolean paying = new AtomicBoolean();

    /**
     * Registration order decides which client wins if versions repeat, because startPay takes the
     * first match.
     */
    public static final ArrayList payClients = new ArrayList<>();

    static {
        payClients.add(new JoinPayV1Client());
        payClients.add(new PayOrderStarter());
        payClients.add(new OwnPayClient());
        payClients.add(new QuameTiaClient());
    }

    public static void setPaying(boolean r1) {
        paying.set(r1);
    }

    public static void startPay(PayParams payParams, PayResultListener payResultListener) {
        Timber.d("PayController%s", GsonUtil.gson.toJson(payParams));
        // Hand the order to the first client matching the requested pay version
        for (BasePayClient basePayClient : (ArrayList<BasePayClient>) payClients) {
            // If no client's version matches, the loop ends without starting a pay or changing the
            // paying flag.
            if (basePayClient.getPayVersion() == payParams.getAgentPayVersion()) {
                basePayClient.setPayCallback(payResultListener);
                // The flag is raised before startPay runs, so code reached from inside startPay
                // already sees isPaying() as true.
                setPaying(true);
                basePayClient.startPay(payParams);
                return;
            }
        }
    }

    public static boolean isPaying() {
        return paying.get();
    }

    public static Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = activityRef;
        return weakReference != null ? weakReference.get() : null;
    }

    public static boolean isFriendHelpPending() {
        return isFriendPaying.get();
    }

    public static void setFriendHelpPending(boolean pending) {
        isFriendPaying.set(pending);
    }
}
