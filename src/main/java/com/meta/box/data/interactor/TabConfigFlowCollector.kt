/*
 * Filters the tab configuration out of each successful result, then publishes it and stores it as
 * JSON for each account. Items with biz "choice" are checked against TabTarget and TabType; they
 * go to tabInfoLiveData and to a key starting key_choice_tab_info_. Items with biz "homepage" are
 * checked against HomeTabTarget and HomeTabType; they go to tabInfoCache and to a key starting
 * key_home_tab_info_. A failed result, null data or null items change nothing, and items with any
 * other biz are skipped.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.TabConfigApiResult
import com.meta.box.data.model.choice.TabTarget
import com.meta.box.data.model.choice.TabType
import com.meta.box.util.GsonUtil
import home.HomeTabTarget
import home.HomeTabType
import kotlinx.coroutines.flow.FlowCollector
import unnamed.toJson

class TabConfigFlowCollector(
    @JvmField val interactor: HomeTabInteractor
) : FlowCollector<DataResult<TabConfigApiResult>> {
    override suspend fun emit(it: DataResult<TabConfigApiResult>) {
        if (it.isSuccess) {
            val result = it.data
            if (result != null) {
                val resultList = result.items
                if (resultList != null) {
                    val iterator = resultList.iterator()
                    // When several items share a biz, each one overwrites the list published and
                    // stored before it, so the last one wins.
                    while (iterator.hasNext()) {
                        val tabInfoResult = iterator.next()
                        if ("choice" == tabInfoResult.biz) {
                            val confList = tabInfoResult.confList
                            // A null confList publishes and stores an empty list, which replaces
                            // any tabs kept earlier.
                            val tabInfoList = if (confList != null) confList else ArrayList()
                            val list = ArrayList<ChoiceTabInfo>()
                            for (tabInfo in tabInfoList) {
                                // A NATIVE tab is kept only if its target equals a TabTarget
                                // constant name, and any other tab only if its type equals a
                                // TabType name. For example, a tab of type NATIVE with a target
                                // missing from TabTarget is dropped, even if TabType lists NATIVE.
                                val isKnownTab = if ("NATIVE" == tabInfo.type) {
                                    val target = tabInfo.target
                                    TabTarget.values().any { it.name == target }
                                } else {
                                    val type = tabInfo.type
                                    TabType.values().any { type == it.name }
                                }
                                if (isKnownTab) {
                                    list.add(tabInfo)
                                }
                            }
                            interactor.tabInfoLiveData.value = list
                            val mmkvHolder = interactor.metaKV.accountMmkv
                            // The account uuid in the key gives each account its own stored list,
                            // so switching accounts does not show another user's tabs.
                            val key = "key_choice_tab_info_" + mmkvHolder.account.uuid
                            val jsonValue = GsonUtil.toJson(list)
                            mmkvHolder.mmkv.putString(key, jsonValue)
                        } else if ("homepage" == tabInfoResult.biz) {
                            val confList = tabInfoResult.confList
                            val tabInfoList = if (confList != null) confList else ArrayList()
                            val list = ArrayList<ChoiceTabInfo>()
                            for (tabInfo in tabInfoList) {
                                // Uses the same filtering rule as the choice branch, but checks
                                // against the home enums.
                                val isKnownTab = if ("NATIVE" == tabInfo.type) {
                                    val target = tabInfo.target
                                    HomeTabTarget.values().any { it.name == target }
                                } else {
                                    val type = tabInfo.type
                                    HomeTabType.values().any { type == it.name }
                                }
                                if (isKnownTab) {
                                    list.add(tabInfo)
                                }
                            }
                            interactor.tabInfoCache.value = list
                            val mmkvHolder = interactor.metaKV.accountMmkv
                            val key = "key_home_tab_info_" + mmkvHolder.account.uuid
                            val jsonValue = GsonUtil.toJson(list)
                            mmkvHolder.mmkv.putString(key, jsonValue)
                        }
                    }
                }
            }
        }
    }
}
