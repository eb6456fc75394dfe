/*
 * Starts the virtual core through AppRuntime when StartupManager reports that the engine has not
 * started yet; the percent is only logged.
 */
package com.meta.box.data.interactor

import logging.Logger2
import app.delegate.AppRuntime
import app.loader.StartupManager

/**
 * 虚拟空间下载检查
 */
private suspend fun virtualDownloadCheck(percent: Float) {
    if (StartupManager.engineStarted.not()) {
        Logger2.log("<h4xd6d>  virtual core not init  percent:$percent, total:10000")
        AppRuntime.initVirtualCore()
    }
}
