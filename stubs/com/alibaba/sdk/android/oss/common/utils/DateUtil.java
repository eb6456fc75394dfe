// Stand-in for the Aliyun OSS SDK's DateUtil (not served by any registry): the current time in
// the RFC 822 form HTTP headers use.
package com.alibaba.sdk.android.oss.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {
    private DateUtil() {
    }

    public static String currentFixedSkewedTimeInRFC822Format() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
