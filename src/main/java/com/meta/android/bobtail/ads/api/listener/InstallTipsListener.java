package com.meta.android.bobtail.ads.api.listener;

/**
 * Callbacks for the install tips dialog; dismissal is also reported through onShow.
 */
public interface InstallTipsListener {
    /**
     * 显示弹窗
     *
     * @param b true显示，false已经dismiss
     */
    void onShow(boolean b);

    /**
     * 点击打开
     *
     * @param packageName 应用包名
     */
    void onOpenClick(String packageName);

}
