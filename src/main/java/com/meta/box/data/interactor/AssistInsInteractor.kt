/*
 * Keeps one pending action and runs it when any activity starts, but only if an action is stored
 * and the plugin version name equals the last game name recorded by the dialog.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import app.valvolor.ValvoLorDialog
import app.util6.ActivityLifecycleAdapter
import assist.AssistPlugin
import timber.log.Timber

class AssistInsInteractor(private val app: Application) {

    private val callbacks = ArrayList<Activity>()

    private var pendingAction: Runnable? = null
    var enterCount = 0

	init {
		app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
			override fun onActivityStarted(activity: Activity) {
				Timber.tag("AssistInsInteractor").d("Activity started activity:%s", activity)
				if (pendingAction != null && AssistPlugin.getVersionName(true) == ValvoLorDialog.lastGameName) {
					pendingAction?.run()
					// Cleared after running so the same action cannot fire again on a later
					// activity start.
					pendingAction = null
				}
			}
		})
	}
}
