// Stand-in for an obfuscated class of the Alipay SDK (no registry serves it): reads the SDK's device key for a context.
package t1;

import android.content.Context;

public class j_2 {
    public static String c(Context context, Object biz) {
        return "";
    }
}
