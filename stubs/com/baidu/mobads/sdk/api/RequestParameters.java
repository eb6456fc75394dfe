// Stand-in for the Baidu ad SDK's RequestParameters (not served by any registry): the extras of a
// request; the stand-in loads nothing, so nothing reads them.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
