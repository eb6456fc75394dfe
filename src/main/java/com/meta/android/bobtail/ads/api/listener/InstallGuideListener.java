package com.meta.android.bobtail.ads.api.listener;

import android.app.Activity;

/**
 * Told by the ad SDK how an ad app's download and install go, so the host app can guide the user
 * (registered through BobtailSdkImpl.registerInstallGuideListener). Each call names the ad app by
 * its title, package name and icon url.
 */
public interface InstallGuideListener {

    void onClickDownload(Activity activity, String title, String packageName, String icon);

    void onDownloadStart(String title, String packageName, String icon);

    void onDownloadProgress(String title, String packageName, String icon, long downloaded, long total);

    void onDownloadFinish(String title, String packageName, String icon, boolean success);

    void onInstalling(String title, String packageName, String icon);

    void onInstalled(String title, String packageName, String icon);
}
