// Stand-in for the Tencent IM SDK's V2TIMImageElem (not usable from the served native SDK): the
// local path of an image message; nothing is uploaded.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
