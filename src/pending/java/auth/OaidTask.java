/*
 * Starts a background OAID read only when CarrierConfig.enabled is set and no deviceOaid is cached
 * in preferences, so runs made after a value is saved do nothing. The OaidManager singleton is
 * created lazily without locking and is handed, with the context, to an OaidReader on a new
 * thread.
 */
package auth;

import android.content.Context;

import app.core.ContextExtKt;
import config.CarrierConfig;
import device.oaid.OaidManager;
import device.oaid.OaidReader;
import utils.PrefsUtil;

public final class OaidTask implements Runnable {
    public final Context context;

    public OaidTask(Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Context context = this.context;
        String deviceOaid = PrefsUtil.getString(context, "deviceOaid", null);
        if (CarrierConfig.enabled && ContextExtKt.isEmpty(deviceOaid)) {
            if (OaidManager.instance == null) {
                OaidManager.instance = new OaidManager();
            }
            OaidManager oaidManager = OaidManager.instance;
            oaidManager.getClass();
            // run returns right away; the read itself happens on the new thread.
            new Thread(new OaidReader(oaidManager, context)).start();
        }
    }
}
