// Stand-in for the Douyin open SDK's install/version check (not served by any registry): Douyin
// is never installed here, so sharing is unsupported.
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;

public class BaseCheckHelperImpl {
    public BaseCheckHelperImpl(Context context) {
    }

    public boolean isAppSupportShare() {
        return false;
    }

    public String getRemoteAuthEntryActivity() {
        return "";
    }
}
