package com.meta.android.bobtail.common.net.internal.param;

/**
 * A block of request parameters (app, device, network, location) that fills itself with the
 * current values when created, so new XInfo().transact() sends fresh data.
 */
public abstract class BaseInfo {

    protected BaseInfo() {
        setAll();
    }

    /**
     * Reads every value of this block again.
     */
    public abstract void setAll();
}
