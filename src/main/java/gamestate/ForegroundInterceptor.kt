/*
 * Decides whether an archived-game status change is intercepted by matching the game's package to
 * a running process record. It combines that process's foreground flag with the game's virtual and
 * selected-update flags.
 */
package gamestate

import com.meta.box.data.interactor.ProcessStatusInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import timber.log.Timber

class ForegroundInterceptor(
    private val processRecordInteractor: ProcessStatusInteractor,
) : UniGameStatusInteractor.ArchivedListener {

    /**
     * Returns true only for a virtual game with a selected update whose update pack is downloading
     * (status 1) while its process runs in the foreground. Otherwise it returns false.
     */
    override fun intercept(metaAppInfoEntity: MetaAppInfoEntity, status: Int): Boolean {
        // process record
        val records = processRecordInteractor.getProcessRecords()
        // The first record whose name equals the package or whose alias list contains it wins; no
        // match counts as background.
        val processRecord = records.firstOrNull {
            it.processName == metaAppInfoEntity.packageName || it.processNameAlias.contains(metaAppInfoEntity.packageName)
        }
        val foreground = processRecord?.foreground ?: false
        val isDownloadUpdatePack = status == 1
        val isVirtualUpdateAvailable =
            metaAppInfoEntity.isVirtual() && isDownloadUpdatePack && metaAppInfoEntity.isSelectUpdate()
        // Example: a virtual, update-selected game with status 1 whose process is in the
        // background gives false.
        val intercepted = isVirtualUpdateAvailable && foreground
        // The tag applies only to the next log call, the Timber.d below.
        Timber.tag("ForegroundInterceptor")
        Timber.d(
            StringBuilder().apply {
                append("onInstall")
                append(" packageName:${metaAppInfoEntity.packageName}")
                append(" isDownloadUpdatePack:${isDownloadUpdatePack}")
                append(" isSelectUpdate:${metaAppInfoEntity.isSelectUpdate()}")
                append(" isProcessRunningForeground:$foreground")
                append(" intercepted:$intercepted")
            }.toString()
        )

        return intercepted
    }
}
