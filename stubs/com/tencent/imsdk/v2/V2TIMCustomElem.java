// Stand-in for the Tencent IM SDK's V2TIMCustomElem (not usable from the served native SDK): the
// payload of a custom message.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }

    @Override
    public String toString() {
        return "V2TIMCustomElem{" + new String(data, StandardCharsets.UTF_8) + "}";
    }
}
