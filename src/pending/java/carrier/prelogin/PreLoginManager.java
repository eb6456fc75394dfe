/*
 * Drives the pre-init and access-code steps of carrier login for one Context. startPreInit marks
 * pre-init as running in CarrierConfig and in preferences, and records the SIM operator. It then
 * either notifies tokenListeners through notifySuccess or, when finalPreInit is 4, reports
 * directly and continues into requestAccessCode. finishPreInit marks pre-init as done, stores a
 * retry deadline and notifies tokenListeners or authListeners. requestAccessCode picks a
 * LoginManager path based on CarrierConfig.carrierType.
 */
package carrier.prelogin;

import android.content.Context;
import android.os.SystemClock;

import app.core.ContextExtKt;

import com.sdk.base.api.ToolUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import auth.DeviceInfoCache;
import auth.LoginManager;
import auth.ReportDispatcher;
import config.CarrierConfig;
import utils.LoginDialogAction;
import utils.PrefsUtil;

public final class PreLoginManager {

    public final Context context;

    public PreLoginManager(Context context) {
        this.context = context;
    }

    /**
     * accessState becomes 2 before either branch runs, and the three times are passed through to
     * LoginManager unchanged.
     */
    public final void requestAccessCode(long timeStart, long timeMh, long timeBy) {
        String f = "";
        CarrierConfig.accessState.set(2);
        // CTCC and CUCC reuse a cached access code when isValidAccessCode accepts it. Any other
        // carrier type, including a null one, goes to loginCmcc with the fixed label CMCC.
        if ("CTCC".equals(CarrierConfig.carrierType) || "CUCC".equals(CarrierConfig.carrierType)) {
            String cachedAccessCode = PrefsUtil.getString(this.context, "last_accessCode", f);
            if (ContextExtKt.isValidAccessCode(cachedAccessCode)) {
                String serverAuth = f;
                boolean ctccGwAuth = "CTCC".equals(CarrierConfig.carrierType);
                // Only CTCC sends its stored ctcc_gwAuth value. CUCC sends an empty string and
                // clears the ToolUtils cache first.
                if (ctccGwAuth) {
                    serverAuth = PrefsUtil.getString(this.context, "ctcc_gwAuth", f);
                } else {
                    ToolUtils.clearCache(this.context);
                }
                // The first character is the operator type and the rest is the token: a cached
                // value of 7xyz yields operator 7 and token xyz.
                String operatorType = cachedAccessCode.substring(0, 1);
                String accessToken = cachedAccessCode.substring(1);
                LoginManager.getInstance().loginWithAuth(timeStart, timeMh, timeBy, operatorType, CarrierConfig.carrierType, accessToken, serverAuth);
            } else {
                // Without a valid cached code, fixed placeholder strings are sent with operator
                // type -1.
                String operatorType = "-1";
                String accessToken = "accessToken";
                LoginManager.getInstance().loginWithAuth(timeStart, timeMh, timeBy, operatorType, CarrierConfig.carrierType, accessToken, "gwAuth");
            }
        } else {
            final LoginManager loginManager = LoginManager.getInstance();
            loginManager.loginCmcc("CMCC", timeStart, timeMh, timeBy);
        }
    }

    /**
     * Called with the outcome of pre-init. A finalPreInit of 4 routes to notifyToken and
     * authListeners; any other value routes to notifySuccess and tokenListeners.
     */
    public final void finishPreInit(final int code, final int innerCode, final String message, final String op, final int finalPreInit, final String detail, final long timeStart, final long timeMh, final long timeBy) {
        try {
            // Stops the LoginDialogAction executor under its class lock before any state changes,
            // as startPreInit also does.
            synchronized (LoginDialogAction.class) {
                ScheduledThreadPoolExecutor executor = LoginDialogAction.executor;
                if (executor != null) {
                    executor.shutdownNow();
                }
            }
            String w = CarrierConfig.carrierType;
            PrefsUtil.putBoolean(this.context, "preInitStatus", false);
            CarrierConfig.preInitStatus.set(0);
            String resultMsg = ContextExtKt.buildMessage(innerCode, op, message, detail);
            // Both spans use uptimeMillis: totalTime is measured from timeBy and realTime from
            // timeMh, so callers must take both from that clock.
            long totalTime = SystemClock.uptimeMillis() - timeBy;
            long realTime = SystemClock.uptimeMillis() - timeMh;
            long preFailFlag = 3L;
            // The stored retry delay is in seconds and defaults to 3. With the default, timeend
            // becomes the current wall-clock time plus 3000 ms; it uses currentTimeMillis, not the
            // uptime clock of the spans above.
            long expire = PrefsUtil.getLong(this.context, "preFailFlag", preFailFlag);
            // When op is cache, the previous timeend is kept.
            if ("cache".equals(op) == false) {
                long sti = expire * 1000L + System.currentTimeMillis();
                PrefsUtil.putLong(this.context, "timeend", sti);
            }
            int finalStatus = 2;
            if (4 != finalPreInit) {
                CallbackDispatcher.getInstance().notifySuccess(code, innerCode, resultMsg, op, detail, finalPreInit, finalStatus, 0, timeStart, realTime, totalTime);
            } else {
                // Only the finalPreInit 4 path sets accessState back to 0, replacing the 2 set by
                // requestAccessCode.
                CarrierConfig.accessState.set(0);
                CallbackDispatcher.getInstance().notifyToken(code, innerCode, resultMsg, op, detail, finalPreInit, finalStatus, 0, timeStart, realTime, totalTime);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }
    }


    /**
     * Sets preInitStatus to 1 and stores preInitStatus and preResult as true. finishPreInit and
     * CallbackDispatcher.resetPreInit set preInitStatus back to 0.
     */
    public final void startPreInit(String op, int finalPreInit, long timeStart, long timeMh, long timeBy) {
        try {
            synchronized (LoginDialogAction.class) {
                ScheduledThreadPoolExecutor executor = LoginDialogAction.executor;
                if (executor != null) {
                    executor.shutdownNow();
                }
            }
            CarrierConfig.preInitStatus.set(1);
            PrefsUtil.putBoolean(this.context, "preInitStatus", true);
            PrefsUtil.putBoolean(this.context, "preResult", true);
            DeviceInfoCache.getInstance();
            String operatorType = DeviceInfoCache.getOperator(this.context);
            // The operator from DeviceInfoCache is saved under SIMOperator before any notification
            // goes out.
            PrefsUtil.putString(this.context, "SIMOperator", operatorType);
            String message = ContextExtKt.buildOperatorInfo(this.context, op);
            long duration = SystemClock.uptimeMillis() - timeBy;
            long refMonotonicTime = SystemClock.uptimeMillis() - timeMh;
            int finalStatus = 2;
            String accessCode = message;
            // Code 1022 with status 1 marks the start of pre-init. For finalPreInit 4, the same
            // values are reported directly and login continues in requestAccessCode, so no
            // tokenListeners are notified.
            if (4 != finalPreInit) {
                CallbackDispatcher.getInstance().notifySuccess(1022, 1022, accessCode, op, CarrierConfig.carrierType, finalPreInit, finalStatus, 1, timeStart, refMonotonicTime, duration);
            } else {
                ReportDispatcher.getInstance().report(1022, 1022, accessCode, op, CarrierConfig.carrierType, finalPreInit, finalStatus, 1, timeStart, refMonotonicTime, duration, false, 1);
                requestAccessCode(timeStart, timeMh, timeBy);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = CarrierConfig.carrierType;
        }
    }
}
