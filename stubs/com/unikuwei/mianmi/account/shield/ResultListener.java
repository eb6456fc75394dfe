// Stand-in for the China Unicom (WO) one-key login SDK's ResultListener (not served by any
// registry).
package com.unikuwei.mianmi.account.shield;

public interface ResultListener {
    void onResult(String json);
}
