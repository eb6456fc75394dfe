/*
 * Download-ad contract: queries for ad type, package, URL, page-closed and later-start state, plus
 * progress, finish, launch and launch-callback hooks.
 */
package ad.download;

import com.meta.android.bobtail.ads.api.listener.InternalLaunchCallBack;

public interface AdDownloadCallback {
    int getAdType();

    String getDownloadPkg();

    String getDownloadUrl();

    boolean isAdPageClosed();

    boolean isLaterStart();

    void onDownloadFinish(String packageName, boolean succeeded);

    void onDownloadProgress(String packageName, int progress);

    void onLaunch(String packageName);

    void setLaunchCallback(InternalLaunchCallBack launchCallback);
}
