/*
 * Handles each bitter/sweet list config result. A successful, non-null result is posted to the
 * owner's live data and saved as the stored bitter and sweet flags. Any other result posts the
 * previously stored flags instead. Every result then fires one query event with the outcome,
 * status and both install times.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.BitterSweetListConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BitterSweetConfigCollector(
    private val owner: AccountInteractor,
    private val installTimes: Pair<Long, Long>
) : FlowCollector<DataResult<BitterSweetListConfig>> {
    override suspend fun emit(value: DataResult<BitterSweetListConfig>) {
        val appConfig = value
        val result = appConfig.data;
        Timber.d("queryBitterSweetListConfig ${result}")
        if (appConfig.isSuccess && result != null) {
            owner.bitterSweetConfigLiveData.postValue(appConfig.data!!);
            owner.metaKV.accountStore.bitter = result.bitter
            owner.metaKV.accountStore.sweet = result.sweet
        } else {
            // Fall back to the locally stored flags
            val bitter = owner.metaKV.accountStore.bitter
            val sweet = owner.metaKV.accountStore.sweet
            owner.bitterSweetConfigLiveData.postValue(BitterSweetListConfig(bitter, sweet))
        }
        // The first value is the first install time and the second is the overlay install time, as
        // passed in by the querying coroutine.
        val firstInstallTime = installTimes.first
        val coverInstallTime = installTimes.second

        val params = mapOf(
            "return_type" to (if (appConfig.isSuccess && result != null) "success" else "failure"),
            "status" to (if (result?.bitter == true) "bitter" else if (result?.sweet == true) "sweet" else "no"),
            "first_installation" to firstInstallTime.toString(),
            "overlay_installation" to coverInstallTime.toString()
        )
        EventTracker.trackWithMap(EventCatalog.BITTER_SWEET_CONFIG_QUERY, params)
    }
}
