// Stand-in for the QQ open SDK's Constants (not served by any registry): the request codes of
// QQ and QZone shares.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private Constants() {
    }
}
