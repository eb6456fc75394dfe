/*
 * Keeps a registry of PCDN suppliers keyed by integer flag and rewrites resource URLs through
 * them. Entries are put into the public supplierMap from outside this class, for example from the
 * defaultSuppliers factories. getPcdnUrl passes a URL to the matching supplier's resolveName.
 * reduceSupplierIds combines all keys into one bit mask, and isPcdnDisabled checks an external
 * flag file and then a developer setting.
 */
package pcdn

import android.content.Context
import android.os.Environment
import app.kv.MetaKVStore
import app.launch.AppLaunchHandler
import app.launch.QnPcdnSupplier
import com.meta.box.data.model.game.PCDNFlag
import java.io.File
import timber.log.Timber

/**
 * PCDN协调器，负责管理和维护PCDN加速器
 *
 * 负责将远端文件资源URL转换为PCDN URL
 */
class PcdnInteractor(val context: Context, val metaKV: MetaKVStore) {
    /**
     * 已注册的PCDN服务
     *
     * key表示PCDN类型
     */
    val supplierMap = mutableMapOf<Int, AppLaunchHandler>()

    /**
     * 所有已注册的PCDN FLAG
     */
    fun reduceSupplierIds(): Int {
        // Keys are ORed as bit flags, for example keys 1 and 4 give 5. An empty map makes
        // reduceOrNull return null, so the result is 0.
        return supplierMap.keys.reduceOrNull { acc, value -> acc or value } ?: 0
    }

    /**
     * 根据类型获取给定的PCDN服务URL
     */
    fun getPcdnUrl(id: Int, originalUrl: String): String {
        // An unregistered id leaves the URL unchanged.
        val get = supplierMap[id]
        return if (get == null) {
            Timber.tag("PCDNInteractor")
            Timber.d("getPCDNUrl (supplier=%s not found)", id)
            originalUrl
        } else {
            val pcdnUrl = get.resolveName(originalUrl)
            Timber.tag("PCDNInteractor")
            Timber.d("getPCDNUrl (supplier=%s url=%s,pcdnUrl=%s)", id, originalUrl, pcdnUrl)
            pcdnUrl
        }
    }

    /**
     * 是否禁用PCDN
     */
    fun isPcdnDisabled(): Boolean {
        //文件标志禁用PCDN
        val isPcdnDisabledByFile = kotlin.runCatching {
            // Any exception while checking external storage is treated as not disabled.
            File(Environment.getExternalStorageDirectory(), FLAG_PCDN_DISABLED).exists()
        }.getOrElse { false }
        // The file flag is checked first, and either source alone disables PCDN.
        if (isPcdnDisabledByFile) {
            Timber.tag("PCDNInteractor")
            Timber.d("PCDN is disabled by external flag file")
            return true
        }

        //开发者选项禁用PCDN
        val isPcdnDisabledByDeveloperOption = metaKV.gameStore.isDisablePCDN
        if (isPcdnDisabledByDeveloperOption) {
            Timber.tag("PCDNInteractor")
            Timber.d("PCDN is disabled by developer options")
            return true
        }

        return false
    }

    companion object {
        /**
         * defaultSuppliers maps each flag to a factory, so each invocation builds a new supplier
         * instance.
         */
        internal const val FLAG_PCDN_DISABLED = "disable_pcdn.dat"

        //内置的PCDN服务
        val defaultSuppliers: Map<Int, () -> QnPcdnSupplier> = mapOf(
            PCDNFlag.QINIU.value to { QnPcdnSupplier() },
        )
    }
}
