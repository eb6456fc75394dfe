/*
 * Three resource kinds for subscription cards, each paired with a lowercase name that getResType
 * returns.
 */
package com.meta.box.data.model.subscribe;

public enum SubscribeCardResType {
    IMAGE("image"),
    VIDEO("video"),
    BANNER("banner");

    private final String resType;

    SubscribeCardResType(String value) {
        resType = value;
    }

    public final String getResType() {
        return resType;
    }
}
