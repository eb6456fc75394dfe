package com.meta.ad.adapter.bobtail;

import lorveno.AdController;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

import talvedor.TalveDor;

/**
 * 不兔 SDK接入的入口类
 */
@TypeMarker("bobtail")
public final class AdapterCreator {

    /**
     * Returns the shared adapter singleton; every call yields the same instance.
     */
    @MethodMarker
    public static AdController create() {
        // Created once, on first access of TalveDor.InstanceHolder.
        return TalveDor.InstanceHolder.INSTANCE;
    }

}
