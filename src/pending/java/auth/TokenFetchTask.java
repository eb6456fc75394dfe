/*
 * Runs one token request: it resolves the carrier, arms a timeout watcher, then takes one path to
 * get the token. A zero count in CarrierConfig.sLock sends the request to AuthRouter. Otherwise
 * CTCC and CUCC reuse a cached access code while it is unexpired, else go to the router, and other
 * carriers go to LoginManager.requestToken.
 */
package auth;

import app.core.ContextExtKt;
import config.CarrierConfig;
import utils.PrefsUtil;
import utils.ThreadPool;
import utils.TokenTimeoutTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * token获取任务
 */
public final class TokenFetchTask implements Runnable {

    public final LoginManager loginManager;
    public final long startTime;
    public final long endTime;
    public final int retryTimes;
    public final long seq;

    public TokenFetchTask(LoginManager loginManager, long startTime, long endTime, long requestId) {
        this.loginManager = loginManager;
        this.startTime = startTime;
        this.endTime = endTime;
        // Retry budget is fixed at 4 whatever the caller passes, and only the router paths receive
        // it.
        this.retryTimes = 4;
        this.seq = requestId;
    }

    @Override
    public void run() {

        String currentOperatorType;

        try {
            currentOperatorType = PrefsUtil.getString(loginManager.context,
                "telecom", "Unknown_Operator");
            // A stored operator of "Unknown_Operator" or empty falls back to the one
            // DeviceInfoCache reports.
            if ("Unknown_Operator".equals(currentOperatorType)
                || ContextExtKt.isEmpty(currentOperatorType)) {
                currentOperatorType = DeviceInfoCache.getInstance().getOperator(loginManager.context);
            }
            // 获取SDK超时时间
            long sdkTimeout =
                PrefsUtil.getInt(loginManager.context, "openLoginAuthTimeOut", 4) * 1000;


            // 超时监测
            TokenTimeoutTask timeoutTask = new TokenTimeoutTask(
                sdkTimeout, startTime, endTime, startTime,
                loginManager.reporter, currentOperatorType);

            ExecutorService executor = ThreadPool.executor;
            // A missing or shut-down shared executor is replaced with a one-thread scheduler
            // first, so the timeout is not submitted to a shut-down pool.
            if (executor == null || executor.isShutdown()) {
                ThreadPool.executor = new ScheduledThreadPoolExecutor(1);
            }
            // The stored setting is in seconds, so the default 4 fires the watcher after 4000 ms.
            // It is armed before any branch below returns.
            ThreadPool.executor.schedule(timeoutTask, sdkTimeout, TimeUnit.MILLISECONDS);

            if (CarrierConfig.sLock.get() == 0) {
                // 计数为0时直接交由路由处理
                AuthRouter.getInstance().fetchToken(retryTimes, startTime, endTime, seq);
                return;
            }

            if ("CTCC".equals(currentOperatorType) || "CUCC".equals(currentOperatorType)) {
                String accessCode = PrefsUtil.getString(
                    loginManager.context, "last_accessCode", "");
                long currentTime = System.currentTimeMillis();
                long timeEnd = PrefsUtil.getLong(
                    loginManager.context, "timeend", 1L);
                // The expiry defaults to 1, so a missing entry counts as expired. A code is reused
                // only if it is non-empty and the current time is before the expiry.
                if (currentTime < timeEnd && ContextExtKt.isNotEmpty(accessCode)) {
                    loginManager.verifyAccessCode(
                        accessCode, currentOperatorType, startTime, endTime, seq);
                    return;
                }

                // 缓存的accessCode已过期或为空，交由路由处理
                AuthRouter.getInstance().fetchTokenByOperator(retryTimes, startTime, endTime, seq, currentOperatorType);
                return;
            }

            // 非电信、联通
            loginManager.requestToken(currentOperatorType, startTime, endTime, seq);
          
        } catch (Exception e) {
            e.printStackTrace();
          
            // Both code fields carry 1014, and the operator is reported as "Unknown_Operator" even
            // when it was resolved.
            loginManager.reporter.reportTokenFailure(
                1014, 1014,
                "startGetToken--Exception_e=" + e.toString(),
                e.getClass().getSimpleName(), "Unknown_Operator",
                startTime, endTime, seq);
        }
    }
}
