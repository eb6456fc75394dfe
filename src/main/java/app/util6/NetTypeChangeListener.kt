/*
 * On a network type change, when no SmId is stored yet, starts an SmId query and a device label
 * collection as two coroutines in the shared scope; it ignores both type values.
 */
package app.util6

import android.app.Application
import com.meta.box.data.model.NetType
import kotlinx.coroutines.launch

class NetTypeChangeListener(private val appContext: Application) : (NetType, NetType) -> Unit {
    override fun invoke(old: NetType, new: NetType) {
        //不存在则继续调用scope中的去获取
        val cached = SmidManager.settingsRepo.deviceRiskKv.getSmId()
        if (cached.isNullOrEmpty()) {
            SmidManager.scope.launch {
                SmidGenerator(appContext).generate()
            }
            SmidManager.scope.launch {
                SmidCollector().collect()
            }
        }
    }
}
