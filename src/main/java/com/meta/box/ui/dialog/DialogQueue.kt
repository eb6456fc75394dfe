/*
 * Keeps an ordered list of dialog handlers with a Mutex and an AtomicBoolean cancel flag.
 * DialogManager2 takes handlers from the front of that list under the mutex and removes each one
 * it tries. The default queue's list is built only once, when DefaultDialogQueue is first touched.
 */
package com.meta.box.ui.dialog

import com.meta.box.function.pandora.PandoraToggle
import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import app.subscribe2.GameStateViewModel
import app.quamenix.SuperRecommendDialogDeclaration

abstract class DialogQueue(dialogs: ArrayList<DialogSceneHandler<FragmentHolder>>) {
    internal val mutex = Mutex()
    internal val dialogs: MutableList<DialogSceneHandler<FragmentHolder>> = dialogs
    internal val cancelled = AtomicBoolean(false)

    /**
     * The object is initialized on first access, so the toggles and the stored flag that
     * defaultDialogs reads count only at that moment.
     */
    object DefaultDialogQueue : DialogQueue(defaultDialogs())
}

private fun defaultDialogs(): ArrayList<DialogSceneHandler<FragmentHolder>> {
    val make = arrayListOf<DialogSceneHandler<FragmentHolder>>(
        SuperRecommendDialogDeclaration,
        RecommendInAppCouponDialog,
        GameStateViewModel.instance
    )
    if (PandoraToggle.isBoutiqueClientNow && PandoraToggle.isBoutiqueDialogShow) {
        val metaKV: MetaKVStore = GlobalContext.get().get()
        if (!metaKV.localKvStore.isBoutiqueDialogShowed) {
            // Index 0 puts the survey dialog first, so it is tried before the other handlers.
            make.add(
                0,
                InvestigationDialogFragment
            )
        }
    }

    return make
}
