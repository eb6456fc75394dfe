package com.meta.android.bobtail.manager.core.video;

import android.app.Activity;
import android.content.Intent;

import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

import java.util.HashMap;

/**
 * Opens the video ad screen (reward or full screen, a BaseActivity) for a loaded ad. The screen
 * reads the ad by "load_id" and its play settings (e.g. "is_mute") from the "extraInfo" map.
 */
public final class LaunchVideoHelper {

    private static final String LOAD_ID = "load_id";
    private static final String EXTRAINFO = "extraInfo";

    private LaunchVideoHelper() {
    }

    public static void start(Activity activity, String loadId, AdVideoPlayParam adVideoPlayParam,
                             Class<? extends Activity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(LOAD_ID, loadId);
        if (adVideoPlayParam != null && adVideoPlayParam.getExtraInfo() != null) {
            intent.putExtra(EXTRAINFO, new HashMap<>(adVideoPlayParam.getExtraInfo()));
        }
        activity.startActivity(intent);
    }
}
