/*
 * Queries for an SmId up to 10 times, 2 s apart. The first non-empty result is saved and starts a
 * task that waits 5 s, fetches the server's SM info and stores its text.
 */
package app.util6

import android.content.Context
import cn.shuzilm.core.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmidGenerator(private val context: Context) {

    suspend fun generate() {
        var attempt = 0
        var shouldRetry = true
        while (attempt < 10 && shouldRetry) {
            attempt++
            Main.getQueryID(context, "", "", 1) {
                //如果已经拿到smid了，就取消
                if (!it.isNullOrEmpty()) {
                    shouldRetry = false
                    SmidManager.settingsRepo.deviceRiskKv.setSmId(it)
                    SmidManager.scope.launch {
                        SmidStoreTask().store()
                    }
                }
            }
            // The stop flag set by the callback is checked only after this wait.
            delay(2000L)
        }
    }

    class SmidStoreTask  {
        suspend fun store(){
            delay(5000L)
            //获取服务端的数据
            var smidObj= runCatching { "${SmidManager.configRepo.fetchSmAllInfo().data}" }.getOrNull()
            val kv = SmidManager.settingsRepo.deviceRiskKv
            if (smidObj.isNullOrEmpty()) {
                kv.smAllInfo = "[]"
            }else{
                kv.smAllInfo = smidObj
            }
        }
    }

}
