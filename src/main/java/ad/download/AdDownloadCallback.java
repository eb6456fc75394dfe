package ad.download;

import com.meta.android.bobtail.ads.api.listener.InternalLaunchCallBack;

/**
 * Reports an ad download's progress, completion and app launch back to the ad side.
 */
public interface AdDownloadCallback {
    int getAdType();

    String getDownloadPkg();

    String getDownloadUrl();

    boolean isAdPageClosed();

    boolean isLaterStart();

    void onDownloadFinish(String str, boolean succeeded);

    void onDownloadProgress(String str, int progress);

    void onLaunch(String str);

    void setLaunchCallback(InternalLaunchCallBack gameDetailFragment);
}
