/*
 * Builds a new AssistHeartBeat wrapping a PendingTaskRemover for the interactor on every call.
 */
package com.meta.box.data.interactor

import app.assist.AssistHeartBeat

class PatcherProviderFactory(private val metaInteractor: GameDownloaderInteractor) :
    Function0<AssistHeartBeat> {
    override fun invoke(): AssistHeartBeat {
        return AssistHeartBeat(PendingTaskRemover(metaInteractor))
    }
}
