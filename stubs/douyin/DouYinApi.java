// Stand-in for the Douyin open SDK's API object (not served by any registry): the calling activity,
// the install/version check and the share sender, as the share-callback code reads them.
package douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

import java.lang.ref.WeakReference;

public class DouYinApi {
    public final WeakReference<Activity> activityRef;
    public final BaseCheckHelperImpl checkHelper;
    public final ShareImpl shareImpl;

    public DouYinApi(Activity activity, String clientKey) {
        activityRef = new WeakReference<>(activity);
        checkHelper = new BaseCheckHelperImpl(activity);
        shareImpl = new ShareImpl(activity, clientKey);
    }
}
