package com.meta.android.bobtail.util;

import java.util.Calendar;

/**
 * Day and interval checks for the frequency limits.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * @return true if time (ms) falls on the current calendar day
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @return true once more than limit ms have passed since time
     */
    public static boolean isExceedLimitTime(long time, long limit) {
        return System.currentTimeMillis() - time > limit;
    }
}
