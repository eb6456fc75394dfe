/*
 * Holds a coroutine scope on the main dispatcher; its SupervisorJob keeps one failed child from
 * cancelling its siblings.
 */
package com.meta.box.data.interactor

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.data.api.MetaApiService

class MetaAppScope(
    metaApp: Application,
    private val metaRepository: MetaApiService,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

}
