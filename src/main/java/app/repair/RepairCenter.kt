/*
 * Holds the shared state for the repair feature: a lazily obtained Application, a cached list of
 * user package names, one lazily created RepairInfoProvider, a running flag, a status LiveData and
 * a one-shot result callback. invokeRepairConfig claims the flag and starts the request through
 * RepairConfigLambda. The coroutine code then posts the status and resets the flag.
 * isRepairEnabled and isRepairLocked read their status from the same provider.
 */
package app.repair

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.function.repair.MarketingType
import com.meta.box.function.repair.RepairInfoProvider
import com.meta.box.function.repair.RepairStatus
import java.util.concurrent.atomic.AtomicBoolean
import app.location.LocationResult
import location.MetaLocationHandler

object RepairCenter {

    /**
     * 获取上下文
     */
    fun getApplication(): Application = context

    private val context: Application by lazy(ApplicationProvider)

    /**
     * 获取已安装的非系统应用包名列表
     */
    val userPackageNamesLazy = lazy(InstalledUserPackagesProvider)

    /**
     * 是否正在运行
     */
    val repairRunning = AtomicBoolean(false)

    /**
     * 修复服务
     */
    private val repairServiceLazy = lazy(RepairServiceProvider)


    /**
     * 修复状态
     */
    val repairStatusLive = MutableLiveData<RepairStatus>()

    /**
     * 修复执行后回调
     */
    var onRepairResult: ((isRepair: Boolean, type: MarketingType?) -> Unit)? = null

    /**
     * 是否需要修复
     */
    fun isRepairEnabled(): Boolean {
        // When the toggle closes repair, the service is never created or queried.
        if (PandoraToggle.isRepairedClose) return false
        val status = getRepairService().resolveStatus()
        return status.isRepair
    }

    /**
     * 是否锁定修复
     */
    fun isRepairLocked(): Boolean {
        // Calls resolveStatus twice, once inside isRepairEnabled, and is true only when repair is
        // enabled and lockTyp equals 1.
        return (isRepairEnabled()
                && 1 == getRepairService().resolveStatus().lockTyp)
    }

    /**
     * 获取修复服务
     */
    fun getRepairService(): RepairInfoProvider {
        return repairServiceLazy.value
    }

    /**
     * 执行修复请求
     */
    fun invokeRepairConfig(clientTime: Long) {
        // getAndSet checks and claims the flag in one atomic step, so a call made while a run is
        // in flight returns without doing anything. The coroutine code clears the flag when the
        // run ends.
        if (repairRunning.getAndSet(true)) {
            return
        }
        System.currentTimeMillis()
        val callback = RepairConfigLambda(clientTime)
        MetaLocationHandler.callback = callback
        // The callback fires at once with LocationResult.EMPTY. Its work is launched
        // asynchronously, so clearing the callback afterwards does not stop it.
        callback.invoke(LocationResult.EMPTY)
        MetaLocationHandler.callback = null
    }
}
