/*
 * Process-wide hub that holds four listener lists and turns each notify call into a Runnable task
 * that drains one list. notifyListeners feeds successListeners through ListenerNotifyTask,
 * notifySuccess feeds tokenListeners through LoginNotifyTask, and notifyToken feeds authListeners
 * through TokenNotifyTask. errorListeners is drained by AuthNotifyTask. Each task clears its list
 * after notifying, so a listener that is registered once hears one outcome.
 */
package carrier.prelogin;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import config.CarrierConfig;
import listener.AuthListener;
import listener.ErrorListener;
import listener.SuccessListener;
import listener.TokenListener;
import utils.DeviceIdUtils;
import utils.PrefsUtil;

public final class CallbackDispatcher {
    public Context context;

    public ThreadPoolExecutor executor;

    public volatile ArrayList<SuccessListener> successListeners = new ArrayList<>();

    public volatile ArrayList<TokenListener> tokenListeners = new ArrayList<>();

    public volatile ArrayList<AuthListener> authListeners = new ArrayList<>();

    public volatile ArrayList<ErrorListener> errorListeners = new ArrayList<>();

    public static volatile CallbackDispatcher instance = null;

    /**
     * Double-checked locking: the volatile instance lets the unlocked first check skip the lock
     * once the object exists, and the second check under the class lock stops two threads from
     * both constructing it.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Returns pre-init to idle by storing preInitStatus false, zeroing the stored timeend and
     * setting the in-memory preInitStatus to 0. Exceptions are printed and swallowed.
     */
    public static void resetPreInit(Context context) {
        try {
            String carrier = CarrierConfig.carrierType;
            PrefsUtil.putBoolean(context, "preInitStatus", false);
            PrefsUtil.putLong(context, "timeend", 0L);
            CarrierConfig.preInitStatus.set(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }
    }

    public final void notifyListeners(int resultCode, int accessCode, String token, String gwAuth, String startTime, int statusCode, int subCode, long endTime, long elapsedTime, long duration) {
        // Arguments go to ListenerNotifyTask by position, so its carrierType slot receives
        // statusCode, its subCode receives accessCode, its status receives subCode, and its
        // startTime receives endTime.
        ListenerNotifyTask task = new ListenerNotifyTask(resultCode, statusCode, accessCode, subCode, endTime, elapsedTime, duration, this, token, startTime, gwAuth);
        DeviceIdUtils.execute(task);
    }

    public final void notifySuccess(int flag, int accessCode, String token, String gwAuth, String startTime, int statusCode, int subCode, int status, long endTime, long elapsedTime, long duration) {
        // The task built here calls onToken on tokenListeners, not on successListeners.
        LoginNotifyTask task = new LoginNotifyTask(flag, statusCode, accessCode, subCode, status, endTime, elapsedTime, duration, this, token, startTime, gwAuth);
        DeviceIdUtils.execute(task);
    }

    public final void notifyToken(int resultCode, int accessCode, String token, String gwAuth, String startTime, int statusCode, int subCode, int status, long endTime, long elapsedTime, long duration) {
        TokenNotifyTask task = new TokenNotifyTask(resultCode, statusCode, accessCode, subCode, status, endTime, elapsedTime, duration, this, token, startTime, gwAuth);
        DeviceIdUtils.execute(task);
    }
}
