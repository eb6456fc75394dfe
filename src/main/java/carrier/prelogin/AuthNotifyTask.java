/*
 * Runnable that delivers one stored outcome to every ErrorListener registered on the owning
 * CallbackDispatcher, sends one ReportDispatcher report per listener, and then empties that list.
 * All values are captured as final fields in the constructor, so when the task runs it reads only
 * the listener list and CarrierConfig besides its own snapshot.
 */
package carrier.prelogin;

import java.util.Iterator;

import auth.ReportDispatcher;
import config.CarrierConfig;
import listener.ErrorListener;

public final class AuthNotifyTask implements Runnable {
    public final int authType;

    public final int resultCode;

    public final int subCode;

    public final int flag;

    public final int status;

    public final long startTime;

    public final long endTime;

    public final long elapsedTime;

    public final CallbackDispatcher owner;

    public final String message;

    public final String token;

    public final String gwAuth;

    public AuthNotifyTask(int from, int code, int subCode, long startTime, long endTime, long elapsedTime, CallbackDispatcher dispatcher, String message, String token, String gwAuth) {
        this.owner = dispatcher;
        this.message = message;
        this.authType = from;
        this.resultCode = code;
        this.token = token;
        this.subCode = subCode;
        this.gwAuth = gwAuth;
        // flag and status are fixed here at 1 and 0, while LoginNotifyTask and TokenNotifyTask
        // take both from the caller.
        this.flag = 1;
        this.status = 0;
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void run() {
        try {
            String from = this.message;
            Iterator<ErrorListener> iterator = this.owner.errorListeners.iterator();
            boolean isGroup = false;

            while (iterator.hasNext()) {
                ErrorListener errorListener = iterator.next();
                // When authType is 2000, the reported text becomes a fixed success string;
                // otherwise message is reported as given.
                if (2000 == this.authType) {
                    from = "本机认证成功";
                }

                String resultCode = CarrierConfig.carrierType;
                errorListener.onError();
                // The list size does not change inside the loop, so with two or more listeners
                // isGroup is already true for the first report.
                if (this.owner.errorListeners.size() > 1) {
                    isGroup = true;
                }

                ReportDispatcher.getInstance().report(this.authType, this.subCode, from, this.gwAuth, this.token, this.resultCode, this.flag, this.status, this.startTime, this.endTime, this.elapsedTime, isGroup, 1);
            }

            // This line is reached only when no listener throws, because an exception jumps to the
            // catch and leaves the list as it was.
            this.owner.errorListeners.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }

    }
}
