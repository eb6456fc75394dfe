/*
 * Runnable that calls onSuccess with resultCode on every SuccessListener of the owning
 * CallbackDispatcher, files one report per listener with ReportDispatcher, and then empties the
 * list. Its fields are fixed at construction, and flag is always 1.
 */
package carrier.prelogin;

import java.util.Iterator;

import auth.ReportDispatcher;
import config.CarrierConfig;
import listener.SuccessListener;

public final class ListenerNotifyTask implements Runnable {
    public final int resultCode;

    public final int carrierType;

    public final int subCode;

    public final int status;

    public final long startTime;

    public final long endTime;

    public final long elapsedTime;

    public final CallbackDispatcher owner;

    public final String accessCode;

    public final String token;

    public final String gwAuth;

    public final int flag;

    public ListenerNotifyTask(int resultCode, int carrierType, int subCode, int statusCode, long startTime, long endTime, long elapsedTime, CallbackDispatcher dispatcher, String accessCode, String token, String gwAuth) {
        this.owner = dispatcher;
        this.resultCode = resultCode;
        this.carrierType = carrierType;
        this.accessCode = accessCode;
        this.token = token;
        this.subCode = subCode;
        this.gwAuth = gwAuth;
        this.flag = 1;
        this.status = statusCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void run() {
        try {
            Iterator<SuccessListener> iterator = this.owner.successListeners.iterator();
            boolean isGroup = false;

            while (iterator.hasNext()) {
                SuccessListener successListener = iterator.next();
                String resultCode = CarrierConfig.carrierType;
                successListener.onSuccess(this.resultCode);
                // With two or more listeners, isGroup is true starting with the first report,
                // because the size is checked before any report is sent.
                if (this.owner.successListeners.size() > 1) {
                    isGroup = true;
                }

                // Each listener gets its own report: with three listeners, three identical reports
                // go out, each with isGroup true and a final count of 1.
                ReportDispatcher.getInstance().report(this.resultCode, this.subCode, this.accessCode, this.gwAuth, this.token, this.carrierType, this.flag, this.status, this.startTime, this.endTime, this.elapsedTime, isGroup, 1);
            }

            // If a listener throws, control jumps to the catch and this clear is skipped, so the
            // remaining listeners stay registered.
            this.owner.successListeners.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
            String carrier = CarrierConfig.carrierType;
        }

    }
}
