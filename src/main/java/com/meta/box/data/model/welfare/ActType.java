/*
 * Three activity kinds, each paired with the lowercase name that getActType returns.
 */
package com.meta.box.data.model.welfare;

public enum ActType {
    LINK("link"),
    CDKEY("cdkey"),
    COUPON("coupon");

    private final String actType;

    ActType(String value) {
        actType = value;
    }

    public final String getActType() {
        return actType;
    }
}
