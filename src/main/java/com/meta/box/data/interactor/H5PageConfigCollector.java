/*
 * Each emitted ArrayList of H5PageConfigItem is folded into the owner's shared overrides field,
 * which is created on the first emit and then reused by later ones. Only items whose isTrue holds
 * are stored, and an item with code 55 also has its URL written to MMKV under "ad_recharge_url".
 */
package com.meta.box.data.interactor;

import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV;
import com.meta.box.data.model.H5PageConfigItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Logger2;

/**
 * Collects H5 page config lists into the interactor's override map, keyed by code.
 */
public final class H5PageConfigCollector<T> implements FlowCollector {
    public final H5PageConfigInteractor owner;

    public H5PageConfigCollector(H5PageConfigInteractor interactor) {
        this.owner = interactor;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Iterable<H5PageConfigItem> iterable = (ArrayList) obj;
        H5PageConfigInteractor interactor = this.owner;
        // Later emits add to the same map, so an item whose code is already present replaces the
        // earlier entry.
        if (interactor.overrides == null) {
            interactor.overrides = new HashMap<>();
        }
        HashMap<Long, H5PageConfigItem> map = interactor.overrides;
        if (map != null) {
            for (H5PageConfigItem h5PageConfigItem : iterable) {
                // An item failing isTrue is skipped and leaves any earlier entry for its code in
                // place.
                if (h5PageConfigItem.isTrue()) {
                    long code = h5PageConfigItem.getCode();
                    map.put(new Long(code), h5PageConfigItem);
                    // Code 55 is stored in the map and also persisted, so its URL can be read from
                    // MMKV as well.
                    if (h5PageConfigItem.getCode() == 55) {
                        Logger2.logTree.log("ad_free_saveAdRechargeUrl %s", h5PageConfigItem.getUrl());
                        UserZalsaRexKV userZalsaRexKV = interactor.metaKV.getUserZalsaRexKV();
                        String str = h5PageConfigItem.getUrl();
                        userZalsaRexKV.getMetaAppMmkv().putString("ad_recharge_url", str);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
