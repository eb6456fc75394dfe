/*
 * Reconciles where a game is installed, in the assist plugin or in the host runtime, with the
 * environment the entity now asks for. Both install states are read once, and the function returns
 * early if neither side has the package. Depending on installEnv, it then uninstalls one side,
 * deletes an app but keeps its user data when the so check fails, or copies data across, and calls
 * saveAppData after each data move. handleAssistInstalledWithHost covers the VirtualAssist case
 * where the host already has the game and returns a label for what it did. Any non-empty label is
 * tracked as an app event together with the package name.
 */
package com.meta.box.data.interactor

import assist.AssistPlugin
import logging.Logger2
import app.delegate.AppRuntime

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.InstallEnv
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * 按安装环境检查 so 是否可用，并在 assist 与 host 之间迁移、保存或删除游戏数据
 */
private suspend fun GameDownloaderInteractor.checkSoAndDeleteAppSaveData(userId: Int, entity: MetaAppInfoEntity) {
    val installEnv = entity.installEnv
    val isCurInstalledAssist = AssistPlugin.bridge.isInstalled(entity.packageName)
    val isCurInstalledHost = AppRuntime.isInstalled(entity.packageName)

    Logger2.log(
        "assist-data-transfer checkSoAndDeleteAppSaveData %s installEnv:%s, isCurInstalledAssist:%s, isCurInstalledHost:%s",
        entity.displayName, installEnv, isCurInstalledAssist, isCurInstalledHost
    )
    // With nothing installed on either side there is no data to move or clean up, so no event is
    // tracked either.
    if (!isCurInstalledAssist && !isCurInstalledHost) {
        return
    }

    // Stays empty when no action is taken, which suppresses the tracking event at the end; each
    // branch that acts sets its own label.
    var filter = ""
    when (installEnv) {

        InstallEnv.VirtualAssist -> {
            if (isCurInstalledHost) {
                filter = handleAssistInstalledWithHost(userId, entity, isCurInstalledAssist)
            } else if (!isSoValid(entity.packageName, true)) {
                // Reached only when the host lacks the game, so the early return implies assist
                // has it, and the assist so check fails. When that so is valid, nothing happens
                // and filter stays empty.
                AssistPlugin.bridge.deleteAppButSaveUserData(entity.packageName)
                saveAppData(userId, entity.packageName)
                Logger2.log(
                    "assist-data-transfer checkSoAndDeleteAppSaveData %s delete assist app but save user data when need install assist and assist installed and assist so not ok",
                    entity.displayName
                )
                filter = "installed assist delete assist app and save data"
            }
        }

        InstallEnv.Virtual -> {
            if (isCurInstalledHost) {
                // With the host as target, a copy still held by assist is uninstalled first. This
                // step sets no label, so it is tracked only if the host so check below also fails.
                if (isCurInstalledAssist) {
                    AssistPlugin.bridge.uninstallApp(entity.packageName, true)
                    Logger2.log(
                        "assist-data-transfer checkSoAndDeleteAppSaveData %s uninstall assist app when need install host and host installed and assist installed",
                        entity.displayName
                    )
                }
                // isSoValid is called with false for the host check here and with true in the
                // assist checks.
                if (!isSoValid(entity.packageName, false)) {
                    AppRuntime.deleteHostAppKeepData(entity.packageName)
                    saveAppData(userId, entity.packageName)
                    Logger2.log(
                        "assist-data-transfer checkSoAndDeleteAppSaveData %s delete host app but save user data when need install host and host installed and host so not ok",
                        entity.displayName
                    )
                    filter = "installed host delete host app and save data"
                }
            } else {
                // The host is not installed and the early return has passed, so assist alone holds
                // the game; its data is copied to the host without any so check.
                copyAssistDataToHost(entity.packageName)
                saveAppData(userId, entity.packageName)
                Logger2.log(
                    "assist-data-transfer checkSoAndDeleteAppSaveData %s copy assist data to host when need install host and assist installed",
                    entity.displayName
                )
                filter = "installed assist copy assist to host"
            }
        }

        else -> {}
    }
    // Varargs pairs carry the package name and the action label into the app event.
    if (filter.isNotEmpty()) {
        EventTracker.trackEvent(
            EventCatalog.appEvent, *arrayOf(
                "packagename" to entity.packageName,
                "message" to filter,
            )
        )
    }

}

/**
 * 处理需要安装到 assist 且 host 已安装游戏的情况
 */
private suspend fun GameDownloaderInteractor.handleAssistInstalledWithHost(
    userId: Int,
    entity: MetaAppInfoEntity,
    isCurInstalledAssist: Boolean
): String {
    val filter: String
    // If assist already has the game and its so passes, the host copy is removed and the function
    // returns at once, which skips the data copy below.
    if (isCurInstalledAssist) {
        if (isSoValid(entity.packageName, true)) {
            AppRuntime.uninstallApp(entity.packageName, true)
            Logger2.log(
                "assist-data-transfer checkSoAndDeleteAppSaveData %s uninstall host app when need install assist and host installed and assist so ok",
                entity.displayName
            )
            return "opt installed2 delete host when assist ok"
        }
        // Assist has the game but its so fails, so the assist app is uninstalled and then refilled
        // from the host data below.
        AssistPlugin.bridge.uninstallApp(entity.packageName, true)
        Logger2.log(
            "assist-data-transfer checkSoAndDeleteAppSaveData %s uninstall assist app when need install assist and host installed and assist so not ok",
            entity.displayName
        )
        filter = "installed2 delete assist and copy host to assist when assist not ok"
    } else {
        filter = "installed host copy host to assist"
    }
    // Shared by the two remaining cases, where assist never had the game or has just been
    // uninstalled: host data is copied to assist and then saved for userId.
    copyHostDataToAssist(entity.packageName)
    saveAppData(userId, entity.packageName)
    Logger2.log(
        "assist-data-transfer checkSoAndDeleteAppSaveData %s copy host data to assist when host installed, isCurInstalledAssist:%s",
        entity.displayName, isCurInstalledAssist
    )
    return filter
}
