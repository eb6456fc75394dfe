/*
 * Runnable, built by CallbackDispatcher.notifyToken, that first stops the shared ThreadPool
 * executor and then passes resultCode and accessCode to onAuth on each AuthListener. It files one
 * summary report and then clears authListeners. Unlike the sibling tasks, it reports once per run,
 * with isGroup false and the listener count as the last argument.
 */
package carrier.prelogin;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import auth.ReportDispatcher;
import config.CarrierConfig;
import listener.AuthListener;
import utils.ThreadPool;

public final class TokenNotifyTask implements Runnable {
    public final int resultCode;

    public final int carrierType;

    public final int subCode;

    public final int flag;

    public final int status;

    public final long startTime;

    public final long endTime;

    public final long elapsedTime;

    public final CallbackDispatcher owner;

    public final String accessCode;

    public final String token;

    public final String gwAuth;

    public TokenNotifyTask(int resultCode, int code, int subCode, int flag, int status, long startTime, long endTime, long elapsedTime, CallbackDispatcher dispatcher, String accessCode, String token, String gwAuth) {
        this.accessCode = accessCode;
        this.resultCode = resultCode;
        this.carrierType = code;
        this.token = token;
        this.subCode = subCode;
        this.gwAuth = gwAuth;
        this.flag = flag;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
        this.owner = dispatcher;
    }

    @Override
    public void run() {
        try {
            // A resultCode of 1000 selects a fixed success text for the report; any other code
            // reports accessCode instead.
            String resultMsg = 1000 == this.resultCode ? "获取token成功" : this.accessCode;
            // ThreadPool.executor is read and shut down under the ThreadPool.class lock, and this
            // happens before any listener is called.
            synchronized (ThreadPool.class) {
                ScheduledThreadPoolExecutor executor = ThreadPool.executor;
                if (executor != null) {
                    executor.shutdownNow();
                }
            }

            for (AuthListener authListener : this.owner.authListeners) {
                // This repeats the choice made above, since resultMsg already holds the success
                // text when resultCode is 1000.
                if (1000 == this.resultCode) {
                    resultMsg = "获取token成功";
                }

                String authMessage = this.accessCode;
                String resultCode = CarrierConfig.carrierType;
                authListener.onAuth(this.resultCode, authMessage);
            }

            // Sent once after all listeners are called: with three listeners the last argument is
            // 3, and with none it is 0 and no onAuth call is made.
            ReportDispatcher.getInstance().report(this.resultCode, this.subCode, resultMsg, this.gwAuth, this.token, this.carrierType, this.flag, this.status, this.startTime, this.endTime, this.elapsedTime, false, this.owner.authListeners.size());
            this.owner.authListeners.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }

    }
}
