/*
 * Holds the application context and key-value store, and exposes two package timestamps, each
 * computed once on first access: the first-install time and the last-modified time of the
 * installed APK file.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import app.kv.MetaKVStore as MetaKeyValueStore
import java.io.File

class AppContextStore(
    context: Application,
    val metaKV: MetaKeyValueStore,
) {

    val context: Context = context

    private data class AppUpdateTimeFunction(
        private val context: AppContextStore,
    ) : Function0<Long> {
        override fun invoke(): Long {
            return File(context.context.applicationInfo.sourceDir).lastModified()
        }
    }

    private data class FirstInstallTimeReader(
        private val context: AppContextStore,
    ) : Function0<Long> {
        override fun invoke(): Long {
            return context.context.packageManager
                .getPackageInfo(context.context.packageName, 0)
                .firstInstallTime
        }
    }

    val timeoutLazy = lazy(FirstInstallTimeReader(this))

    val timeoutValue = lazy(AppUpdateTimeFunction(this))
    /**
     * The first read of this triggers the file check; File.lastModified gives 0 when the file
     * cannot be read.
     */
    val timeoutMillis: Long
        get() = (timeoutValue.value as Number).toLong()

}
