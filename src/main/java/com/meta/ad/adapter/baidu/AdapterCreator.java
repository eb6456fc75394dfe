/*
 * Gives the annotation-driven lookup a single factory method that always returns the shared
 * BaiduAdapter instance.
 */
package com.meta.ad.adapter.baidu;

import lorveno.AdController;

import app.ad.baidu.BaiduAdapter;
import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

@TypeMarker("baidu")
public final class AdapterCreator {

    @MethodMarker
    public static AdController create() {
        return BaiduAdapter.Holder.INSTANCE;
    }

}
