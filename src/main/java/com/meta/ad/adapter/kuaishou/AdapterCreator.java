/*
 * Returns the shared Kuaishou adapter instance as an AdController; the annotations tag the class
 * with "kuaishou".
 */
package com.meta.ad.adapter.kuaishou;

import lorveno.AdController;

import app.annotation.MethodMarker;
import app.annotation.TypeMarker;

import kuaishou.KuaishouAdapter;

@TypeMarker("kuaishou")
public class AdapterCreator {

    @MethodMarker
    public static AdController create() {
        return KuaishouAdapter.Holder.INSTANCE;
    }
}
