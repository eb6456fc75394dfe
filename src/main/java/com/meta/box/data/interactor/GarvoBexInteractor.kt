package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import app.kv.MetaKVStore
import java.lang.ref.WeakReference

/**
 * Trial-limited (GarvoBex) games: GarvoBexCache keeps their lists and infos in the KV store; this
 * holds the activity the game time tracker last saw stop, held weakly.
 */
class GarvoBexInteractor(
    val kv: MetaKVStore,
    val deviceInfoProvider: DeviceInfoProvider,
    val application: Application,
) {
    var currentActivityRef: WeakReference<Activity>? = null
}
