/*
 * Gathers customer-service settings and starts a chat session with them. Two repository flows,
 * privilege tags and last order, are combined into a privileged flag and a last pay time. That
 * result is then combined with the remote config's expand params. Each combined value runs a new
 * KeFuStartCoroutine on the main dispatcher with the constructor arguments passed through
 * unchanged.
 */
package com.meta.box.data.interactor

import androidx.fragment.app.FragmentActivity
import com.m7.imkfsdk.chat.q0_2
import com.m7.imkfsdk.entity.CustomEntranceItem
import com.meta.box.data.model.kefu.CustomerServiceConfig
import com.meta.box.data.model.kefu.CustomerServiceSource
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.kf.schedule.ScheduleManager
import app.kefu.EntranceRequest

/**
 * Holds every argument KeFuStartCoroutine needs, so start can forward them once each config value
 * is ready.
 */
class KeFuStartCoroutine2(
    private val keFuInteractor: KeFuInteractor,
    private val chatController: q0_2,
    private val activity: FragmentActivity,
    private val params: JSONObject,
    private val request: EntranceRequest?,
    private val source: CustomerServiceSource,
    private val tags: ArrayList<String>?,
    private val forceRefresh: Boolean,
    private val entrance: String,
    private val entranceItems: List<CustomEntranceItem>?,
    private val extras: ScheduleManager.ScheduleCallback?
) {
    /**
     * Suspends until every source flow completes, because combine keeps emitting whenever any
     * source emits again.
     */
    suspend fun start() {
        val privilegeFlow = keFuInteractor.repository.fetchUserPrivilegeTags()
        val lastOrderFlow = keFuInteractor.repository.fetchLastOrderInfo()
        val requestCombine = privilegeFlow.combine(lastOrderFlow) { privilegeResult, lastOrderResult ->
            // Step 1: Parse if user is privileged
            val isPrivileged = if (privilegeResult.isSuccess) {
                val list = privilegeResult.data
                // Yields "1" only when the tag list contains 1, for example [2, 1] gives "1" while
                // [2], an empty list or null gives "0".
                if (list.isNullOrEmpty() || !list.contains(1)) "0" else "1"
            } else "0"

            // Step 2: Get last pay time
            val payTime = lastOrderResult.data?.payTime ?: "无"

            // Step 3: Combine into CustomerServiceConfig object
            CustomerServiceConfig(privilegedUserTag = isPrivileged, lastPayTime = payTime)
        }
        // combine waits for each flow to emit once, so nothing reaches the collector until all
        // three repositories have produced a result.
        val expandParamsFlow = keFuInteractor.repository.fetchCustomerServiceConfig()
        // Adds the expand params from the remote config, if present
        val configFlow = combine(requestCombine, expandParamsFlow) { config, expandResult ->
            CustomerServiceConfig(
                privilegedUserTag = config.privilegedUserTag,
                lastPayTime = config.lastPayTime,
                expandParams = expandResult.data?.expandParams
            )
        }

        val collector = object : FlowCollector<CustomerServiceConfig> {
            override suspend fun emit(value: CustomerServiceConfig) {
                // Each emission launches a fresh KeFuStartCoroutine, so a later emission from any
                // source starts the flow again, and collection waits for run to return.
                withContext(Dispatchers.Main) { KeFuStartCoroutine(chatController, value, keFuInteractor, activity, params, request, source, tags, forceRefresh, entrance, entranceItems, extras).run() }
            }
        }
        configFlow.collect(collector)
    }
}
