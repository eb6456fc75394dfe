/*
 * For each activity checked, creates a new TelleVioViewModel, shows the common dialog with it, and
 * always returns true.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.app.Application
import app.dalvato.CommonDialogs

internal fun ActivityCallbackInstaller(application: Application): (Activity) -> Boolean = { activity ->
    val interactor = TelleVioViewModel(application)
    CommonDialogs.show(
        activity = activity,
        application = application,
        viewModel = interactor,
        flag = true,
    )
    true
}
