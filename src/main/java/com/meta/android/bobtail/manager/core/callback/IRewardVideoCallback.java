package com.meta.android.bobtail.manager.core.callback;

import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

/**
 * What the reward video page reads back from the loaded ad: where to report interactions and
 * download progress.
 */
public interface IRewardVideoCallback {

    ApkDownloadListener getApkDownloadListener();

    IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener getRewardVideoInteractionListener();
}
