/*
 * Caches the operator, device identifiers and a ROM version string in static volatile fields, each
 * filled lazily with double-checked locking on the class. The operator, IMEI, IMSI and serial
 * getters also re-read whenever SimUtils.shouldRefresh reports a change for their own key, while
 * the OAID, Android ID and device token getters keep the first value they get. Each getter
 * replaces a null lookup result with a fallback value before returning.
 */
package auth;

import android.content.Context;

import app.util4.CommonUtils;
import config.CarrierConfig;
import utils.DeviceIdUtils;
import utils.SimUtils;

/**
 * 设备信息缓存管理类
 * 用于缓存获取到的设备信息，提升性能
 */
public final class DeviceInfoCache {

    // 单例实例
    public static volatile DeviceInfoCache instance;

    // 缓存的设备信息
    public static volatile String imei;
    public static volatile String imsi;
    public static volatile String oaid;
    public static volatile String serialNumber;
    public static volatile String androidId;
    public static volatile String deviceToken;
    public static volatile String operator;


    /**
     * 获取运营商信息
     */
    public static String getOperator(Context context) {
        // The refresh path writes outside the lock; volatile makes the new value visible to other
        // threads.
        if (SimUtils.shouldRefresh(context, "operator_sub")) {
            operator = SimUtils.getOperatorName(context);
        } else if (operator == null) {
            synchronized (DeviceInfoCache.class) {
                if (operator == null) {
                    operator = SimUtils.getOperatorName(context);
                }
            }
        }

        if (operator == null) {
            // Since the fallback is non-null, a failed lookup is not retried by the lazy branch,
            // only after a refresh signal; the empty-string fallbacks below behave the same way.
            operator = "Unknown_Operator";
        }

        String tag = CarrierConfig.tag;
        return operator;
    }

    /**
     * 获取单例实例
     */
    public static DeviceInfoCache getInstance() {
        // The instance carries no state, as every field and getter is static; it only supports
        // calls written as getInstance().getOperator(context).
        if (instance == null) {
            synchronized (DeviceInfoCache.class) {
                if (instance == null) {
                    instance = new DeviceInfoCache();
                }
            }
        }
        return instance;
    }


    public static String getOaid() {
        // Checked before the lock and again inside it, so concurrent first calls perform at most
        // one lookup.
        if (oaid == null) {
            synchronized (DeviceInfoCache.class) {
                if (oaid == null) {
                    oaid = DeviceIdUtils.getOaid();
                }
            }
        }
        if (oaid == null) {
            oaid = "";
        }

        String tag = CarrierConfig.tag;
        return oaid ;

    }



    /**
     * 获取IMEI
     */
    public static String getImei(Context context) {
        // Each identifier has its own refresh key, so one can refresh without the others.
        if (SimUtils.shouldRefresh(context, "dataIme_sub")) {
            imei = DeviceIdUtils.getImei(context);
        } else if (imei == null) {
            synchronized (DeviceInfoCache.class) {
                if (imei == null) {
                    imei = DeviceIdUtils.getImei(context);
                }
            }
        }
        if (imei == null) {
            imei = "";
        }

        String tag = CarrierConfig.tag;
        return imei;
    }


    /**
     * 获取IMSI
     */
    public static String getImsi(Context context) {
        if (SimUtils.shouldRefresh(context, "dataIms_sub")) {
            imsi = DeviceIdUtils.getImsi(context);
        } else if (imsi == null) {
            synchronized (DeviceInfoCache.class) {
                if (imsi == null) {
                    imsi = DeviceIdUtils.getImsi(context);
                }
            }
        }
        if (imsi == null) {
            imsi = "";
        }
        String tag = CarrierConfig.tag;
        return imsi;
    }



    /**
     * 获取序列号
     */
    public static String getSerialNumber(Context context) {
        if (SimUtils.shouldRefresh(context, "DataSeria_sub")) {
            // 需要刷新时,重新获取
            serialNumber = DeviceIdUtils.getSerialNumber(context);
        } else if (serialNumber == null) {
            // 缓存为空,重新获取
            synchronized (DeviceInfoCache.class) {
                if (serialNumber == null) {
                    serialNumber = DeviceIdUtils.getSerialNumber(context);
                }
            }
        }

        if (serialNumber == null) {
            serialNumber = "";
        }
        String tag = CarrierConfig.tag;
        return serialNumber;
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        // With no refresh check, the Android ID stays cached once it has been read.
        if (androidId == null) {
            synchronized (DeviceInfoCache.class) {
                if (androidId == null) {
                    androidId = DeviceIdUtils.getAndroidId(context);
                }
            }
        }

        if (androidId == null) {
            androidId = "";
        }
        String tag = CarrierConfig.tag;
        return androidId;
    }

    /**
     * 获取设备Token
     */
    public static String getDeviceToken() {
        if (deviceToken == null) {
            synchronized (DeviceInfoCache.class) {
                if (deviceToken == null) {
                    // The device token is whatever CommonUtils.getRomVersion returns, cached like
                    // the other values.
                    deviceToken = CommonUtils.getRomVersion();
                }
            }
        }

        if (deviceToken == null) {
            deviceToken = "";
        }
        String tag = CarrierConfig.tag;
        return deviceToken;
    }

}
