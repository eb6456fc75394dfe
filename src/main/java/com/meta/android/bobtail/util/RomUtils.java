package com.meta.android.bobtail.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Which vendor ROM the device runs and that vendor's app market, for "open in market" clicks.
 * checkDevice works it out on a pool thread; checkDeviceNow on the caller's.
 */
public final class RomUtils {

    private static volatile String rom;
    private static volatile String market;

    private RomUtils() {
    }

    public static void checkDevice() {
        ThreadMgr.exec(new RomInitTask());
    }

    public static void checkDeviceNow() {
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            rom = "xiaomi";
            market = "com.xiaomi.market";
        } else if (brand.contains("honor")) {
            rom = "honor";
            market = "com.hihonor.appmarket";
        } else if (brand.contains("huawei")) {
            rom = "huawei";
            market = "com.huawei.appmarket";
        } else if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            rom = "oppo";
            market = "com.heytap.market";
        } else if (brand.contains("vivo")) {
            rom = "vivo";
            market = "com.bbk.appstore";
        } else if (brand.contains("meizu")) {
            rom = "meizu";
            market = "com.meizu.mstore";
        } else {
            rom = brand;
            market = null;
        }
    }

    /**
     * @return the vendor market's package, or null when the ROM has none known
     */
    public static String getMarket() {
        if (rom == null || market == null) {
            checkDeviceNow();
        }
        return market;
    }

    public static boolean isSupportGoMarket() {
        String pkg = getMarket();
        return !TextUtils.isEmpty(pkg) && PackageUtil.isInstalled(pkg);
    }

    public static boolean isXiaomi() {
        if (rom == null) {
            checkDeviceNow();
        }
        return "xiaomi".equals(rom);
    }
}
