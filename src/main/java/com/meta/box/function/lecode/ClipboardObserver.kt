/*
 * On each resume of a lifecycle owner, starts a clipboard check in that owner's lifecycle scope.
 * It skips the check while protocol agreement is still needed. While LeCodeParseInteractor reports
 * pending work, it clears the clipboard instead of checking. The observer registers itself in its
 * constructor, so creating an instance is enough to wire it up.
 */
package com.meta.box.function.lecode

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.interactor.LeCodeParseInteractor
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.dialog.protocol.ProtocolHelper
import timber.log.Timber

class ClipboardObserver(val mFragment: Fragment, private val owner: LifecycleOwner) :
    LifecycleEventObserver {
    val walletService: LeCodeParseInteractor by lazy { GlobalContext.get().get<LeCodeParseInteractor>() }

    init {
        owner.lifecycle.addObserver(this)
    }

    val context: Context = GlobalContext.get().get<Context>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                // Returning here leaves the clipboard untouched until a later resume.
                if (ProtocolHelper.needsProtocolAgreement()) {
                    return
                }
                Timber.d("onResume context =$context mFragment =$mFragment")
                if (walletService.isPending()) {
                    Timber.d("ReceiveAdFreeCouponDialogFragment is showing return")
                    walletService.clearClipboard()
                    return
                }
                // ClipboardCheckBlock receives this observer and the launched coroutine's scope,
                // so the job is cancelled along with the owner's lifecycle.
                owner.lifecycleScope.launch { ClipboardCheckBlock(this@ClipboardObserver).invoke(this) }
            }

            else -> {}
        }
    }
}
