/*
 * Returns the shared LanvoDex instance as an AdController; the annotations tag the class with
 * "toutiao".
 */
package com.meta.ad.adapter.toutiao;

import lorveno.AdController;

import app.ad.toutiao.LanvoDex;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

@TypeMarker("toutiao")
public final class AdapterCreator {

    @MethodMarker
    public static AdController create() {
        return LanvoDex.Holder.INSTANCE;
    }
}
