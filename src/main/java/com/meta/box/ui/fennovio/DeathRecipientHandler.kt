package com.meta.box.ui.fennovio

import android.os.IBinder
import timber.log.Timber

/**
 * Death recipient of the purchase dialog's invoker binder; the dialog's counterpart of
 * ServerDeathRecipient.
 */
class DeathRecipientHandler(
    private val fragment: AssistFennoVioPurchaseFragment
) : IBinder.DeathRecipient {

    override fun binderDied() {
        fragment.invoker = null
        if (fragment.activity != null && fragment.viewLifecycleOwnerLiveData.value != null) {
            Timber.e("server death")
            fragment.dispatchPayResult("未知错误", false, true)
        }
    }
}
