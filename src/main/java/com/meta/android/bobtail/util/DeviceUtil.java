/*
 * Gathers device identifiers and hardware facts for the SDK: build properties, IMEI, Android ID, a
 * derived fallback id, stored OAID and SMID values, two timestamp marks of /data/data, the kernel
 * boot id, storage space and RAM. The IMEI and Android ID lookups read SharedPrefUtil under the
 * KEY_ constants first and write a fetched value back, so a later call can skip the system query.
 * Many of the methods that touch the system catch exceptions and return null, an empty string or 0
 * instead of throwing. Every context-dependent call goes through AdSdkConfigHolder's context, so
 * that holder must have its context set before these methods run.
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.time.Instant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * SharedPrefUtil keys for cached identifiers; in this class KEY_OAID and KEY_SMID are written
     * only by saveOaid and saveSmid, never by a system query.
     */
    public static final String KEY_OAID = "bobtail_device_oaid";
    public static final String KEY_SMID = "bobtail_device_smid";
    public static final String KEY_IMEI = "bobtail_device_imei";
    public static final String KEY_ANDROID_ID = "bobtail_device_android_id";



    /**
     * Prefers the Android ID, asking getAndroidId with false so the specially filtered value
     * counts as absent; only when that yields null or empty does it fall back to the derived id
     * from getUniqueId.
     */
    public static String getOnlyId(){
        String androidId = getAndroidId(false);
        if (!TextUtils.isEmpty(androidId)) {
            BobtailLog.getInstance().d(TAG, "getOnlyId", androidId);
            return androidId;
        }
        androidId = getUniqueId();
        BobtailLog.getInstance().d(TAG, "getOnlyId", androidId);
        return androidId;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Build.ID is the build label string, not a version number; the release version comes from
     * getDeviceSystemVersion.
     */
    public static String getDeviceOs() {
        return Build.ID;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    /***
     *  注意：需要 READ_PHONE_STATE 权限，没有权限时返回 null；结果会缓存
     */
    @SuppressLint("HardwareIds")
    public static String getImei() {
        // An empty cached string counts as missing, so a device that never produced an IMEI is
        // queried again on every call.
        String imei = SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_IMEI, "");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        try {
            // Returning here caches nothing, so if the permission is granted later the next call
            // performs the query.
            if (ContextCompat.checkSelfPermission(AdSdkConfigHolder.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            TelephonyManager phoneManager = (TelephonyManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // 获取手机的imei号
            imei = phoneManager.getDeviceId();
            BobtailLog.getInstance().d(TAG, "getImei", imei);
            // The value from getDeviceId is stored even when it is null; if anything above throws,
            // imei still holds the value read from the cache and that is what gets returned.
            SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), KEY_IMEI, imei);
        } catch (Exception e) {
            BobtailLog.getInstance().d(TAG, "getImei", e);
        }

        return imei;
    }


    /**
     * The success flag decides how the value 9774d56d682e549c is handled: with false it is
     * reported as null and null is cached, with true it is returned and cached as is. A value
     * cached by a true call is still turned into null by a later false call at the early return.
     */
    public static String getAndroidId(boolean success) {
        String androidId = SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_ANDROID_ID, "");
        if (!TextUtils.isEmpty(androidId)) {
            if ("9774d56d682e549c".equals(androidId) && !success) {
                return null;
            }
            return androidId;
        }

         try {
            // If this throws, androidId keeps the empty value read from the cache, which the next
            // check turns into null.
            androidId = Settings.System.getString(AdSdkConfigHolder.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            BobtailLog.getInstance().d(TAG, "getAndroidId", androidId);
        } catch (Exception e) {
            BobtailLog.getInstance().d(TAG, "getAndroidId", e);
        }
        if (TextUtils.isEmpty(androidId) || ("9774d56d682e549c".equals(androidId) && !success)) {
            androidId = null;
        }
        // The null case is saved as well; because the cache check above uses isEmpty, an entry
        // that reads back empty sends the next call to the system setting again.
        SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), KEY_ANDROID_ID, androidId);
        return androidId;
    }

    /**
     * Builds a UUID whose high 64 bits come from the hash of a digit string derived from build
     * fields and whose low 64 bits come from the hash of the serial or, failing that, the
     * installation id; each int hash is sign-extended to long by the UUID constructor.
     */
    private static String getUniqueId() {
        try {
            // Each term is a field length modulo 10, one digit apiece: a BRAND of "google" (length
            // 6) adds 6 and a 12-character MODEL adds 2, giving "35" plus thirteen digits, 15
            // characters in all. A null field throws here and lands in the outer catch.
            String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 digits
            String serial;
            try {
                // 使用serial号
                serial = Build.class.getField("SERIAL").get(null).toString();
                String uniqueId = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
                BobtailLog.getInstance().d(TAG, "getUniqueId", uniqueId);
                return uniqueId;
            } catch (Exception exception) {
                BobtailLog.getInstance().d(TAG, "getUniqueId", exception);
                // 取不到serial时改用安装id
                serial = InstallationId.id(AdSdkConfigHolder.getInstance().getContext());
                String uniqueId = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
                BobtailLog.getInstance().d(TAG, "getUniqueId", uniqueId);
                return uniqueId;
            }
        } catch (Exception e) {
            BobtailLog.getInstance().d(TAG, "getUniqueId", e);
            // The outer fallback returns the installation id itself, not a UUID built from it, so
            // the format differs from the other two paths.
            String uuid = InstallationId.id(AdSdkConfigHolder.getInstance().getContext());
            BobtailLog.getInstance().d(TAG, "getUniqueId", uuid);
            return uuid;
        }
    }

    /**
     * Only returns what saveOaid stored, with "" as the default; there is no system lookup here.
     */
    public static String getOaid(){
        BobtailLog.getInstance().d(TAG, "getOaid", SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_OAID, "") );
        return SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_OAID, "");
    }

    public static void saveOaid(String value){
        BobtailLog.getInstance().d(TAG, "saveOaid", value );
        // Null or empty input is ignored, so this method can never clear a stored value.
        if(!TextUtils.isEmpty(value)){
            SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), KEY_OAID, value);
        }
    }

    /**
     * Returns the value stored under KEY_SMID, with "" as the default.
     */
    public static String getSmid(){
        BobtailLog.getInstance().d(TAG, "getOaid", SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_OAID, "") );
        return SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(), KEY_SMID, "");
    }

    public static void saveSmid(String value){
        BobtailLog.getInstance().d(TAG, "saveSmid", value );
        if(!TextUtils.isEmpty(value)){
            SharedPrefUtil.saveString(AdSdkConfigHolder.getInstance().getContext(), KEY_SMID, value);
        }
    }

    /**
     * /data/data 目录的最近修改时间（秒）加上格式化出的毫秒部分
     */
    public static String getUpdateMark() {
        // lastModified is read three times and is 0 when the directory cannot be read, which gives
        // "0.000". For 5123 ms, start is 5 and the "SSS" pattern formats the millisecond part as
        // "123", giving "5.123"; 5007 ms gives "5.007" because SSS pads to three digits.
        File file = new File("/data/data");

        BobtailLog.getInstance().d(TAG, "getUpdateMark", file.lastModified());

        long start = file.lastModified() / 1000;
        String mills = new SimpleDateFormat("SSS", Locale.getDefault()).format(file.lastModified());
        BobtailLog.getInstance().d(TAG, "getUpdateMark", start + "." + mills);
        return start + "." + mills;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getUpdateMark2(){
        Path path = java.nio.file.Paths.get("/data/data");
        if(path == null){
            return null;
        }
        String mark = "";
        try {
            BasicFileAttributes attrs = Files.readAttributes(path, BasicFileAttributes.class);
            BobtailLog.getInstance().d(TAG, "getUpdateMark lastAccessTime  " , attrs.lastAccessTime().toMillis());
            BobtailLog.getInstance().d(TAG, "getUpdateMark lastModifiedTime" , attrs.lastModifiedTime().toMillis());
            Instant instant = FileTimeUtils.toInstant(attrs.lastModifiedTime());
            BobtailLog.getInstance().d(TAG, "getUpdateMark", instant.getEpochSecond() + "." + instant.getNano());
            mark = instant.getEpochSecond() + "." + instant.getNano();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  mark;
    }

    /**
     * Concatenates every line of the kernel boot_id file; readLine strips line terminators, so the
     * result has no newline. Anything that throws leaves only what was appended so far, or "" if
     * nothing was read.
     */
    public static String getBootMark() {
        File file = new File("/proc/sys/kernel/random/boot_id");

        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            reader = new BufferedReader(new FileReader(file));

            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.equals("\n")) {
                    continue;
                }

                sb.append(line);
            }
            reader.close();
            BobtailLog.getInstance().d(TAG, "getBootMark", sb.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /*
     * 剩余存储空间：有写权限时取外部存储目录，否则取内部存储目录
     */
    public static long getFreeSpace() {
        // Picks the external BobtailCache directory when write permission is held and the internal
        // one otherwise, and returns available bytes as block size times available blocks, e.g.
        // 4096 × 1,000,000 = 4,096,000,000. A null or empty path or any Throwable leaves 0.
        long size = 0;
        try {
            String storagePath = null;
            if (PermissionUtil.hasWritePermission()) {
                storagePath = EnvironmentUtil.getExternalStorageDir();
            }else {
                storagePath = EnvironmentUtil.getInternalStorageDir();
            }

            if (!TextUtils.isEmpty(storagePath)) {
                StatFs fs = new StatFs(storagePath);
                long blockSize = fs.getBlockSizeLong();
                long availableBlocks = fs.getAvailableBlocksLong();
                size = blockSize * availableBlocks;
            }
            BobtailLog.getInstance().d(TAG, "path", storagePath, "freeSpace", size);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return size;
    }

    /*
     * 总存储空间：有写权限时取外部存储目录，否则取内部存储目录
     */
    public static long getTotalSpace() {
        long size = 0;
        try {
            String storagePath = null;
            if (PermissionUtil.hasWritePermission()) {
                storagePath = EnvironmentUtil.getExternalStorageDir();
            }else {
                storagePath = EnvironmentUtil.getInternalStorageDir();
            }

            // Unlike getFreeSpace, an empty path returns early here, before the debug call; the
            // result is block size times total block count.
            if (TextUtils.isEmpty(storagePath)) {
                return 0;
            }

            StatFs fs = new StatFs(storagePath);
            long blockSize = fs.getBlockSizeLong();
            long totalBlocks = fs.getBlockCountLong();
            size = blockSize * totalBlocks;
            BobtailLog.getInstance().d(TAG, "path", storagePath, "getTotalSpace", size);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * Returns the system's available RAM in bytes, or 0 on any Throwable, so a failure cannot be
     * told apart from a 0 reading.
     */
    public static long getAvailMem() {
        try {
            ActivityManager am = (ActivityManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            BobtailLog.getInstance().d(TAG, "可用RAM", info.availMem, "B");
            return info.availMem;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same path as getAvailMem but returns totalMem, the total RAM in bytes, or 0 on failure.
     */
    public static long getTotalMem() {
        try {
            ActivityManager am = (ActivityManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            BobtailLog.getInstance().d(TAG, "总RAM", info.totalMem, "B");
            return info.totalMem;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return 0;
    }


}
