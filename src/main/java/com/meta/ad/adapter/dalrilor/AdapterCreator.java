package com.meta.ad.adapter.dalrilor;

import lorveno.AdController;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

import dalrilor.DalriLorAdapter;

/**
 * <p>倍孜 SDK接入的入口类</p>
 */
@TypeMarker("dalrilor")
public final class AdapterCreator {

    /**
     * Returns the shared adapter singleton; every call yields the same instance.
     */
    @MethodMarker
    public static AdController create() {
        // Created once, on first access of DalriLorAdapter.InstanceHolder.
        return DalriLorAdapter.InstanceHolder.instance;
    }

}
