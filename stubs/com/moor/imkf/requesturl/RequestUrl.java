// Stand-in for the 7moor customer-service SDK's RequestUrl (not served by any registry): the
// server group has nothing to act on here.
package com.moor.imkf.requesturl;

public final class RequestUrl {
    public static final int Tencent_REQUEST = 1;

    private RequestUrl() {
    }

    public static void setRequestBasic(int basic) {
    }
}
