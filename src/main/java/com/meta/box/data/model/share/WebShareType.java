/*
 * Maps four share targets to the integer codes 1 to 4 that getType returns.
 */
package com.meta.box.data.model.share;

public enum WebShareType {
    Wechat(1),
    Moments(2),
    QQ(3),
    Qzone(4);

    private final int type;

    WebShareType(int value) {
        type = value;
    }

    public final int getType() {
        return type;
    }
}
