package com.meta.box.ui.developer

import kotlinx.coroutines.launch

class LaunchDemoCoroutineAction(private val showFeedbackViewDialog: DemoFragment) : () -> Unit {

    override fun invoke() {
        val showFeedbackViewDialog = this.showFeedbackViewDialog
        // The coroutine body is the guide float's run, launched on the fragment's dispatcher.
        showFeedbackViewDialog.dispatcher.launch { GuideFloatCoroutine(showFeedbackViewDialog).run() }
    }
}
