/*
 * Registers a main-thread observer that tells DataProvider "ttaiConfig" changed whenever the
 * interactor's publicConfigs change, then asks the interactor to fetch configs for a fixed list of
 * ids.
 */
package com.meta.box.data.interactor

import com.meta.box.function.assist.provider.DataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TTaiInitCoroutine(private val taiInteractor: TTaiInteractor) {
    suspend operator fun invoke() {
        // observeForever is a LiveData call that needs the main thread, so only the registration
        // switches to Main. The fetch afterwards runs in the caller's context, and the observer is
        // never removed here.
        withContext(Dispatchers.Main) {
            taiInteractor.publicConfigs.observeForever {
                DataProvider.notifyDataChanged("ttaiConfig")
            }
        }
        taiInteractor.fetchTTaiConfigs(
            listOf(
                1001,
                1002,
                100000,
                1333,
                10004,
                10006,
                1444,
                1555,
                117,
                118,
                2005,
                3001,
                1012,
                1226,
                313,
                8021,
                770880,
                770880990,
                187815,
                187814,
                187816,
                102,
                187816,
                111,
                112,
                888,
                115,
                114
            )
        )
    }
}
