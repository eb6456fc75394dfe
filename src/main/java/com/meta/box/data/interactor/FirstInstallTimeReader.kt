/*
 * Returns the first install time in milliseconds, stored in deviceRiskKv under
 * meta_first_install_time. If the stored value is 0 or less, it takes firstInstallTime from the
 * package manager, stores it and returns it. Any throwable gives 0.
 */
package com.meta.box.data.interactor

import android.content.Context
import app.kv.MetaKVStore

class FirstInstallTimeReader(private val owner: AppContextStore) : Function0<Long> {

    override fun invoke(): Long {
        val context: Context = owner.context
        val dataKV: MetaKVStore = owner.metaKV
        return try {
            val firstInstallTime = dataKV.deviceRiskKv.getKv().getLong("meta_first_install_time", 0L)
            if (firstInstallTime > 0) {
                dataKV.deviceRiskKv.getKv().getLong("meta_first_install_time", 0L)
            } else {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val firstInstallTime2 = packageInfo.firstInstallTime
                // Once this value is stored, later calls skip the package manager.
                dataKV.deviceRiskKv.getKv().putLong("meta_first_install_time", firstInstallTime2)
                firstInstallTime2
            }
        } catch (th: Throwable) {
            0L
        }
    }

}
