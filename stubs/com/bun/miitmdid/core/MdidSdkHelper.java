// Stand-in for the MSA OAID SDK's MdidSdkHelper (not served by any registry): the device is never
// supported here, so it answers the "unsupported device" code and calls no listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public final class MdidSdkHelper {
    /** The code InitSdk answers with: the device is not supported. */
    public static final int UNSUPPORTED_DEVICE = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return UNSUPPORTED_DEVICE;
    }
}
