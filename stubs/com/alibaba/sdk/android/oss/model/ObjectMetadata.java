// Stand-in for the Aliyun OSS SDK's ObjectMetadata (not served by any registry): extra headers
// sent with an upload.
package com.alibaba.sdk.android.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, Object> headers = new LinkedHashMap<>();

    public void setHeader(String name, Object value) {
        headers.put(name, value);
    }

    public Map<String, Object> getRawMetadata() {
        return headers;
    }
}
