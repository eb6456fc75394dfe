/*
 * Hands out the single shared GroMoreAdapter instance as an AdController through a static,
 * annotation-marked create method.
 */
package com.meta.ad.adapter.gromore;

import lorveno.AdController;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

import adapter.gromore.GroMoreAdapter;

@TypeMarker("GroMore")
public final class AdapterCreator {
    @MethodMarker
    public static AdController create() {
        return GroMoreAdapter.InstanceHolder.INSTANCE;
    }
}
