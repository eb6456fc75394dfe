/*
 * Lazily creates one shared instance that asks the MdidSdkHelper identifier SDK for OAID, VAID and
 * AAID and receives them through the OnSupport callback. Only the first create() builds the
 * instance and starts the SDK init; later calls return the same object and ignore their Context.
 * The getters return null until OnSupport has run with a non-null supplier, so values read right
 * after create() may not be ready.
 */
package com.meta.android.bobtail.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public final class MiitHelper implements IIdentifierListener {

    private static final String TAG = "MiitHelper";

    /**
     * volatile makes double-checked locking work, so no thread sees a partly built instance.
     */
    private static volatile MiitHelper helper;

    /**
     * The three ids are written only by OnSupport and stay null until then.
     */
    private String oaid;
    private String vaid;
    private String aaid;

    public static MiitHelper create(Context context) {
        if (helper == null) {
            synchronized (MiitHelper.class) {
                if (helper == null) {
                    helper = new MiitHelper();
                    helper.getDeviceIds(context);
                }
            }
        }
        return helper;
    }

    private MiitHelper() {
    }

    /**
     * Times InitSdk and logs its return code, a message for known codes, and the elapsed
     * milliseconds; the code is only logged and does not change behavior.
     */
    private void getDeviceIds(Context cxt) {
        long start = System.currentTimeMillis();
        // If CallFromReflect throws, this preset code is what gets logged.
        int errorCode = 1008613;
        try {
            errorCode = CallFromReflect(cxt);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        String errorMsg = null;
        // Each known code maps to a fixed log message; any other return code logs a null message.
        if (errorCode == 1008612) {
            errorMsg = "不支持的设备";
        } else if (errorCode == 1008613) {
            errorMsg = "加载配置文件出错";
        } else if (errorCode == 1008611) {
            errorMsg = "不支持的设备厂商";
        } else if (errorCode == 1008614) {
            errorMsg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
        } else if (errorCode == 1008615) {
            errorMsg = "反射调用出错";
        }
        BobtailLog.getInstance().d(TAG, errorCode, errorMsg, spend);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        String msg;
        // A null supplier leaves all three ids unchanged. isSupport is only logged, so the ids are
        // stored even when it is false.
        if (_supplier == null) {
            return;
        }
        oaid = _supplier.getOAID();
        vaid = _supplier.getVAID();
        aaid = _supplier.getAAID();
        msg = "support: " + (isSupport ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        BobtailLog.getInstance().d(TAG, "OnSupport", msg);
    }

    public String getAaid() {
        return aaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

}
