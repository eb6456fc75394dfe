package com.meta.box.function.repair

import app.data.api.MetaApiService
import app.repository.MetaRepositoryImpl
import app.repository.RepairConfigFetch
import app.repository.RepairResultReport
import com.meta.box.data.model.RepairConfig
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Fetches the repair config from the server and keeps the resulting status for the process.
 */
class RepairInfoProvider {

    private val repository by lazy { GlobalContext.get().get<MetaApiService>() as MetaRepositoryImpl }

    /**
     * Not locked until a config has been fetched.
     */
    @Volatile
    private var status = RepairStatus()

    fun resolveStatus(): RepairStatus = status

    fun config(): RepairStatus = status

    /**
     * Fetches the config within [clientTime] ms. On failure or timeout the lock state stays as it
     * was and the type is ERROR.
     */
    suspend fun invokeConfig(clientTime: Long, request: RepairParamsRequest): RepairStatus {
        val config = withTimeoutOrNull(clientTime) { getRemoteRepairInfo(request) }
        status = if (config == null) {
            status.copy(type = MarketingType.ERROR)
        } else {
            RepairStatus(config.lock, config.lockType, MarketingType.NORMAL)
        }
        return status
    }

    /**
     * Returns null when the request fails; reports the result when the config asks for it.
     */
    suspend fun getRemoteRepairInfo(request: RepairParamsRequest): RepairConfig? {
        val config = runCatching {
            val data = RepairConfigFetch(repository, request)().data ?: return null
            GsonUtil.gson.fromJson(GsonUtil.gson.toJsonTree(data), RepairConfig::class.java)
        }.onFailure { Timber.w(it, "REMOTE_REPAIR getRepairConfig") }.getOrNull() ?: return null
        if (config.needReport) {
            GlobalScope.launch { runCatching { RepairResultReport(repository, request).report() } }
        }
        return config
    }
}
