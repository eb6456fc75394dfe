/*
 * Runnable, built by CallbackDispatcher.notifySuccess, that hands resultCode and accessCode to
 * onToken on each TokenListener of the owning CallbackDispatcher. It reports each delivery to
 * ReportDispatcher and then clears tokenListeners. Unlike ListenerNotifyTask, it takes flag and
 * status from the caller.
 */
package carrier.prelogin;

import java.util.Iterator;

import auth.ReportDispatcher;
import config.CarrierConfig;
import listener.TokenListener;

public final class LoginNotifyTask implements Runnable {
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

    public LoginNotifyTask(int resultCode, int carrierType, int subCode, int flag, int status, long startTime, long endTime, long elapsedTime, CallbackDispatcher dispatcher, String accessCode, String token, String gwAuth) {
        this.resultCode = resultCode;
        this.carrierType = carrierType;
        this.subCode = subCode;
        this.flag = flag;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
        this.owner = dispatcher;
        this.accessCode = accessCode;
        this.token = token;
        this.gwAuth = gwAuth;
    }

    @Override
    public void run() {
        try {
            Iterator<TokenListener> iterator = this.owner.tokenListeners.iterator();
            boolean isGroup = false;

            while (iterator.hasNext()) {
                TokenListener tokenListener = iterator.next();
                String resultCode = CarrierConfig.carrierType;
                tokenListener.onToken(this.resultCode, this.accessCode);
                // The size is checked before each report, so with two listeners both reports carry
                // isGroup true.
                if (this.owner.tokenListeners.size() > 1) {
                    isGroup = true;
                }

                // Each delivery sends one report: with two listeners, two identical reports go
                // out, each with a final count of 1.
                ReportDispatcher.getInstance().report(this.resultCode, this.subCode, this.accessCode, this.gwAuth, this.token, this.carrierType, this.flag, this.status, this.startTime, this.endTime, this.elapsedTime, isGroup, 1);
            }

            // Skipped when a listener throws, because the catch takes over, so the listener list
            // is left intact.
            this.owner.tokenListeners.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }

    }
}
