/*
 * Receives download lifecycle callbacks from the assist service through the
 * IAssistDownloadCallback binder stub and forwards each one to the interactor held by AssistInit.
 * The failed, stopped and succeeded handlers remove the package from pendingTasks while holding
 * that set's lock. They then look up the matching entity, pass it with its stored download record
 * to the interactor's handler, and call notifyChanged. Task end only clears taskKeys and
 * pendingTasks before notifying. Progress and task start send notifyActive instead of
 * notifyChanged.
 */
package com.meta.box.app.initialize

import com.meta.box.assist.library.callback.IAssistDownloadCallback
import com.meta.box.data.model.exception.ErrorCategory
import app.util2.AppUtils
import java.io.File
import timber.log.Timber

class AssistInitDownloadCallback(private val assistInit: AssistInit) : IAssistDownloadCallback.Stub() {

    override fun onDelete(gameId: Long, pkgName: String?, errorCode: Int) {
        Timber.d("BridgeAssist onDelete $gameId $pkgName")
    }

    override fun onFailed(
        gameId: Long, pkgName: String?, errorCode: Int,
        code: Long, errorType: String, errorMsg: String
    ) {
        // The category is chosen in order. The exact code 1233334 is checked first, so it maps to
        // CATEGORY_STORAGE even when errorType is "NetError". Otherwise "NetError" maps to
        // CATEGORY_NETWORK and anything else to CATEGORY_ASSIST. code.toInt() keeps only the low
        // 32 bits of the Long.
        val packedError = when {
            code == 1233334L ->
                with(AppUtils) { ErrorCategory.CATEGORY_STORAGE.packErrorCode(code.toInt()) }
            errorType == "NetError" ->
                with(AppUtils) { ErrorCategory.CATEGORY_NETWORK.packErrorCode(code.toInt()) }
            else ->
                with(AppUtils) { ErrorCategory.CATEGORY_ASSIST.packErrorCode(code.toInt()) }
        }
        val assist = assistInit.interactor
        val error = Exception("errorCode:$code errorType:$errorType errorMsg:$errorMsg")
        Timber.w(error, "BridgeAssist handleAssistDownloadFailed $gameId $pkgName, $packedError")
        // Every handler that touches pendingTasks locks it, because binder calls from another
        // process can arrive on several threads at once.
        synchronized(assist.pendingTasks) {
            assist.pendingTasks.remove(pkgName)
        }
        val entity = assist.findEntity(gameId, pkgName)
        // When no entity matches gameId and pkgName, the failure is only logged, and listeners are
        // still notified below.
        if (entity != null) {
            val record = assist.metaKV.analyticKV.getDownloadResIdBean(entity.packageName)
            assist.handleFailed(entity, record, errorCode, packedError, error, "")
        }
        assist.notifier().notifyChanged()
    }

    override fun onProgress(gameId: Long, pkgName: String?, errorCode: Int, progress: Float) {
        val assist = assistInit.interactor
        Timber.d("BridgeAssist handleAssistDownloadProgress $gameId $pkgName percent:$progress")
        val entity = assist.findEntity(gameId, pkgName)
        // Progress leaves pendingTasks untouched and passes true to notifyActive, where
        // onTaskStart passes false.
        if (entity != null) {
            assist.updateProgress(progress, entity, errorCode)
        }
        assist.notifier().notifyActive(gameId, pkgName, true)
    }

    override fun onStop(gameId: Long, pkgName: String?, errorCode: Int) {
        val assist = assistInit.interactor
        Timber.d("BridgeAssist handleAssistDownloadStop $gameId $pkgName")
        synchronized(assist.pendingTasks) {
            assist.pendingTasks.remove(pkgName)
        }
        val entity = assist.findEntity(gameId, pkgName)
        if (entity != null) {
            val record = assist.metaKV.analyticKV.getDownloadResIdBean(entity.packageName)
            assist.handleStop(entity, record, errorCode, "")
        }
        assist.notifier().notifyChanged()
    }

    override fun onSucceed(gameId: Long, pkgName: String?, path: String, errorCode: Int) {
        val assist = assistInit.interactor
        Timber.d("BridgeAssist handleAssistDownloadSucceed $gameId $pkgName")
        synchronized(assist.pendingTasks) {
            assist.pendingTasks.remove(pkgName)
        }
        val entity = assist.findEntity(gameId, pkgName)
        if (entity != null) {
            val record = assist.metaKV.analyticKV.getDownloadResIdBean(entity.packageName)
            assist.handleSucceed(entity, record, File(path), errorCode, "")
        }
        assist.notifier().notifyChanged()
    }

    override fun onTaskEnd(gameId: Long, pkgName: String?) {
        val assist = assistInit.interactor
        Timber.d("BridgeAssist handleAssistTaskEnd Before $gameId $pkgName")
        // The key is gameId and pkgName joined by a hyphen, e.g. 42-com.example.game. A null
        // pkgName gives 42-null through string templating.
        assist.taskKeys.remove("$gameId-$pkgName")
        synchronized(assist.pendingTasks) {
            assist.pendingTasks.remove(pkgName)
        }
        assist.notifier().notifyChanged()
    }

    override fun onTaskStart(gameId: Long, pkgName: String?) {
        val assist = assistInit.interactor
        Timber.d("BridgeAssist handleAssistTaskStart $gameId $pkgName")
        assist.notifier().notifyActive(gameId, pkgName, false)
    }
}
