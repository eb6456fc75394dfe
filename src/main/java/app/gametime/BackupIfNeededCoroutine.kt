/*
 * Makes a system backup for request at most once per calendar day, skipping when an existing
 * backup dir was modified today. If the stored local game time for the bean's file is not yet
 * above ugcSaveStepMs, it first suspends for the remaining difference.
 */
package app.gametime

import android.annotation.SuppressLint
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.AutoBackupsHelper
import kotlinx.coroutines.delay
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
suspend fun GameTimeTracker.backupIfNeeded(request: String, bean: ResIdBean) {
    val backups = AutoBackupsHelper.getSystemBackups(request)
    // 今天已有备份则不再备份
    val todayBackup = backups.find {
        // Both dates go through the same day-only pattern, so any modification time today matches,
        // while 23:59 yesterday does not.
        val format = SimpleDateFormat("yyyy年MM月dd日")
        val updateTime = File(it.dir).lastModified()
        format.format(Date(updateTime)) == format.format(Date())
    }

    if (todayBackup != null) {
        return
    }

    // The non-null assertion makes a bean without fileId throw before any backup is saved.
    val lastUgcGameTime = metaKvStore().analyticKV.getUgcLocalGameTime(bean.fileId!!)
    if (lastUgcGameTime > this.ugcSaveStepMs) {
        AutoBackupsHelper.saveSystemBackups(request)
    } else {
        val delayTime = this.ugcSaveStepMs - metaKvStore().analyticKV.getUgcLocalGameTime(bean.fileId!!)
        delay(delayTime)
        AutoBackupsHelper.saveSystemBackups(request)
    }
}
