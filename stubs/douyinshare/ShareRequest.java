// Stand-in for the Douyin open SDK's share request (not served by any registry): the media,
// hashtags and state of a share, checked and written into the share intent's bundle.
package douyinshare;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;

import java.util.ArrayList;

public class ShareRequest {
    public MediaContent mediaContent;
    public String state;
    public ArrayList<String> hashtags;
    public String callerLocalEntry;
    public Bundle extras;

    /** A share needs at least one video path. */
    public boolean checkArgs() {
        return mediaContent != null && mediaContent.mMediaObject != null
                && mediaContent.mMediaObject.mVideoPaths != null
                && !mediaContent.mMediaObject.mVideoPaths.isEmpty();
    }

    /** Writes the request into the share bundle (the stand-in's own key names). */
    public void toBundle(Bundle bundle) {
        bundle.putString("_aweme_open_sdk_params_state", state);
        bundle.putString("_aweme_open_sdk_params_caller_local_entry", callerLocalEntry);
        if (hashtags != null) {
            bundle.putStringArrayList("_aweme_open_sdk_params_hashtag_list", hashtags);
        }
        if (checkArgs()) {
            bundle.putStringArrayList("_aweme_open_sdk_params_video_paths", mediaContent.mMediaObject.mVideoPaths);
        }
    }
}
