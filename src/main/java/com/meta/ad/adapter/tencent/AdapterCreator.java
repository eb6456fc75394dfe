/*
 * Returns the shared TencentAdapter instance as an AdController; the annotations tag the class
 * with "tencent".
 */
package com.meta.ad.adapter.tencent;

import lorveno.AdController;

import adapter.TencentAdapter;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

@TypeMarker("tencent")
public final class AdapterCreator {

    @MethodMarker
    public static AdController create() {
        return TencentAdapter.TencentAdapterHolder.INSTANCE;
    }
}
