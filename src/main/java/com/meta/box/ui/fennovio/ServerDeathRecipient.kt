/*
 * Binder death callback that always clears the fragment's invoker. It reports an unknown pay
 * failure only while the fragment is attached and its view is alive.
 */
package com.meta.box.ui.fennovio

import android.os.IBinder
import timber.log.Timber

class ServerDeathRecipient(
    private val fragment: AssistFennoVioFragment
) : IBinder.DeathRecipient {

    override fun binderDied() {
        fragment.invoker = null
        if (fragment.activity != null && fragment.viewLifecycleOwnerLiveData.value != null) {
            Timber.e("server death")
            fragment.dispatchPayFailed(null, "未知错误")
        }
    }
}
