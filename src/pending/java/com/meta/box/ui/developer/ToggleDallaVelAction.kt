/*
 * Toggles a float notice view kept on the demo fragment. If one is stored, it is dismissed and the
 * field cleared; otherwise a new one is created and stored. Creation takes a Context from Koin's
 * root scope plus the fragment's activity.
 */
package com.meta.box.ui.developer

import android.content.Context
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.view.floatnotice.FloatNoticeView

class ToggleDallaVelAction(private val showFeedbackViewDialog: DemoFragment) : () -> Unit {

    override fun invoke() {
        val showFeedbackViewDialog = this.showFeedbackViewDialog
        val dallaVelView = showFeedbackViewDialog.dallaVelView
        if (dallaVelView != null) {
            dallaVelView.dismiss()
            // Clearing the field after dismiss makes the next call create a new view instead of
            // dismissing the old one again.
            showFeedbackViewDialog.dallaVelView = null
        } else {
            val koinApplication = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val context = koinApplication.koin.scopeRegistry.rootScope.get(Context::class) as Context
            val requireActivity = showFeedbackViewDialog.requireActivity()
            showFeedbackViewDialog.dallaVelView = FloatNoticeView.Factory.create(context, requireActivity)
        }
    }
}
