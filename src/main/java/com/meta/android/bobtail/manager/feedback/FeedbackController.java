/*
 * Limits how often two kinds of feedback dialog may appear, and records each one shown, all kept
 * in shared preferences under separate creative_ and apk_ keys. Each should-show method runs three
 * checks in order and stops at the first that blocks: a daily count shared by all creatives, a
 * one-hour gap since the last recorded dialog, and a count for the given creative. Counts are
 * stored as "time_count" strings and block only while their time falls on today. The record
 * methods alone advance these counters and the last-shown time, so they must be called whenever a
 * dialog is shown.
 */
package com.meta.android.bobtail.manager.feedback;

import android.content.Context;

import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DateUtil;
import com.meta.android.bobtail.util.SharedPrefUtil;

/**
 *  用于控制反馈弹窗的显示逻辑
 */
public final class FeedbackController {

    //私有常量
    private static final String DEFAULT_STRING = "0_0";
    /**
     * Joins time and count in stored records, and key and creative id in per-creative keys. The
     * default record "0_0" splits into time 0 and count 0, and a count of 0 is below every limit
     * here, so a key that was never written never blocks.
     */
    private static final String VALUE_SEPARATOR = "_";
    /**
     * 3,600,000 ms, one hour: the minimum gap between two dialogs of the same kind.
     */
    private static final int period = 60*60*1000; //反馈弹窗的周期时间，频率控制
    /**
     * Counted per kind of dialog, not per creative: once two are recorded today, a third is
     * refused for the rest of the day.
     */
    private static final int dailyLimit = 2; //每天控制弹窗数量
    /**
     * With a limit of 1, a creative already recorded today gets no second click dialog that day.
     */
    private static final int sameCreativeLimit = 1; //相同创意可显示的弹窗次数
    private static final int sameApkLimit = 1; //相同apk可显示的弹窗次数

    private static final String TAG = FeedbackController.class.getSimpleName();

    //点击创意后的反馈弹窗
    private static final String CREATIVE_FEEDBACK_DIALOG_CLICK_TIME   = "creative_feedback_dialog_click_time";
    private static final String CREATIVE_FEEDBACK_DIALOG_CLICK_COUNT  = "creative_feedback_dialog_click_count";
    private static final String CREATIVE_FEEDBACK_DIALOG_DAILY_LIMIT  = "creative_feedback_dialog_daily_limit";

    //点击安装取消后的反馈弹窗
    private static final String APK_FEEDBACK_DIALOG_CLICK_TIME   = "apk_feedback_dialog_click_time";
    private static final String APK_FEEDBACK_DIALOG_CLICK_COUNT  = "apk_feedback_dialog_click_count";
    private static final String APK_FEEDBACK_DIALOG_DAILY_LIMIT  = "apk_feedback_dialog_daily_limit";

    /**
     * Only reads preferences and writes nothing. Example: a daily record "T_2" with T today fails
     * the first check because 2 >= 2. If T was yesterday it passes, but a last click under an hour
     * old still blocks.
     */
    public static boolean isClickFeedbackDialogShouldShow(Context context, String creativeId) {
        String creativeClickCount = SharedPrefUtil.getString(context, CREATIVE_FEEDBACK_DIALOG_DAILY_LIMIT, DEFAULT_STRING);
        String[] creativeClickCounts = creativeClickCount.split(VALUE_SEPARATOR);
        BobtailLog.getInstance().d(TAG, creativeId, creativeClickCounts[0], creativeClickCounts[1]);
        if (recordCountLimit(creativeClickCounts, dailyLimit)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed dailyLimit");
            return false;
        }

        long lastClickTime = SharedPrefUtil.getLong(context, CREATIVE_FEEDBACK_DIALOG_CLICK_TIME, 0);
        // A stored time of 0 means nothing was ever recorded, so the gap check is skipped.
        // Otherwise DateUtil.isExceedLimitTime decides whether the hour has passed.
        if (lastClickTime != 0 && !DateUtil.isExceedLimitTime(lastClickTime, period)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed limit time");
            return false;
        }

        // The key is CREATIVE_FEEDBACK_DIALOG_CLICK_COUNT plus an underscore plus the creative id,
        // so each creative keeps its own record.
        String startTimeString = SharedPrefUtil.getString(context, formatRecord(CREATIVE_FEEDBACK_DIALOG_CLICK_COUNT, creativeId), DEFAULT_STRING);
        String [] times = startTimeString.split(VALUE_SEPARATOR);
        BobtailLog.getInstance().d(TAG, creativeId, times[0], times[1]);
        if (recordCountLimit(times, sameCreativeLimit)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed sameCreativeLimit");
            return false;
        }
        return true;
    }

    /**
     * Runs the same three checks as the click check, but reads the apk_ keys and caps each
     * creative with sameApkLimit. The two kinds share no counters and no last-shown time.
     */
    public static boolean isInstallDialogShouldShow(Context context, String creativeId) {
        String dailyApkClickCount = SharedPrefUtil.getString(context, APK_FEEDBACK_DIALOG_DAILY_LIMIT, DEFAULT_STRING);
        String[] dailyApkClickCounts = dailyApkClickCount.split(VALUE_SEPARATOR);
        BobtailLog.getInstance().d(TAG, creativeId, dailyApkClickCounts[0], dailyApkClickCounts[1]);
        if (recordCountLimit(dailyApkClickCounts, dailyLimit)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed dailyLimit");
            return false;
        }

        long lastClickTime = SharedPrefUtil.getLong(context, APK_FEEDBACK_DIALOG_CLICK_TIME, 0);
        if (lastClickTime != 0 && !DateUtil.isExceedLimitTime(lastClickTime, period)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed limit time");
            return false;
        }

        String startTimeString = SharedPrefUtil.getString(context, formatRecord(APK_FEEDBACK_DIALOG_CLICK_COUNT, creativeId), DEFAULT_STRING);
        String [] times = startTimeString.split(VALUE_SEPARATOR);
        BobtailLog.getInstance().d(TAG, creativeId, times[0], times[1]);
        if (recordCountLimit(times, sameApkLimit)) {
            BobtailLog.getInstance().d(TAG, creativeId, "exceed sameApkLimit");
            return false;
        }
        return true;
    }

    /**
     * First stamps the time read by the one-hour check, then bumps the per-creative counter and
     * the shared daily counter. For the daily key, creativeId is used only in the log.
     */
    public static void recordClickFeedbackDialog(Context context, String creativeId) {
        SharedPrefUtil.saveLong(context, CREATIVE_FEEDBACK_DIALOG_CLICK_TIME, System.currentTimeMillis());
        recordHelper(context, formatRecord(CREATIVE_FEEDBACK_DIALOG_CLICK_COUNT, creativeId), creativeId);
        recordHelper(context, CREATIVE_FEEDBACK_DIALOG_DAILY_LIMIT, creativeId);
    }

    public static void recordInstallCancelFeedbackDialog(Context context, String creativeId) {
        SharedPrefUtil.saveLong(context, APK_FEEDBACK_DIALOG_CLICK_TIME, System.currentTimeMillis());
        recordHelper(context, formatRecord(APK_FEEDBACK_DIALOG_CLICK_COUNT, creativeId), creativeId);
        recordHelper(context, APK_FEEDBACK_DIALOG_DAILY_LIMIT, creativeId);
    }

    /**
     * True only when the record's time is today and its count has reached the limit, so a record
     * from an earlier day never blocks, whatever its count. Both parts must parse as numbers, or
     * the parse throws.
     */
    private static boolean recordCountLimit(String [] faildRecord, int limit) {
        long recordTime = Long.parseLong(faildRecord[0]);
        if (DateUtil.isToday(recordTime) && Integer.parseInt(faildRecord[1]) >= limit) {
            BobtailLog.getInstance().d(TAG, "exceed", faildRecord[1]);
            return true;
        }
        return false;
    }

    /**
     * Reads the record, zeroes a count from an earlier day, then saves the current time with count
     * + 1. Example: a stored "T_1" becomes "now_1" if T was yesterday and "now_2" if T is today.
     */
    private static void recordHelper(Context context, String key, String creativeId) {
        //若key存在则更新累加
        BobtailLog.getInstance().d(TAG, creativeId, key, SharedPrefUtil.getString(context, key, DEFAULT_STRING));
        String[] record = SharedPrefUtil.getString(context, key, DEFAULT_STRING).split(VALUE_SEPARATOR);
        // Must run before the increment, so that yesterday's count does not carry into today.
        resetRecordTime(record);
        SharedPrefUtil.saveString(context, key,
                formatRecord(System.currentTimeMillis(), Integer.parseInt(record[1]) + 1));
    }

    /**
     * Changes the array in place. The time part is left alone because recordHelper writes a fresh
     * time anyway.
     */
    private static void resetRecordTime(String[] record) {
        if (!DateUtil.isToday(Long.parseLong(record[0]))) {
            record[1] = "0";
        }
    }

    private static String formatRecord(Long time, int count) {
        return time + VALUE_SEPARATOR + count;
    }

    /**
     * Builds a preference key, not a stored value.
     */
    private static String formatRecord(String key, String id) {
        return key + VALUE_SEPARATOR + id;
    }
}
