/*
 * Receives download events and, when a successful download's app matches any pending event
 * predicate, re-emits that app as a Reviewed event on the interactor's download event flow; other
 * events are ignored.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.floatingball.DownloadEvent
import com.meta.box.data.model.game.floatingball.Status
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GameDownloadStatusCollector(
    private val interactor: GameDownloadFloatingBallInteractor
) : FlowCollector<DownloadEvent>{

    override suspend fun emit(value: DownloadEvent) {
        handleEvent(value)
    }

   suspend fun handleEvent(event: DownloadEvent){
        val app = event.app
        if (event.status is Status.Success) {
            val matched = interactor.pendingEvents.any {
                it.test(app)
            }
            if(matched){
                // The emit runs in a new coroutine on the interactor's scope, so handleEvent
                // returns without waiting for the flow's subscribers.
                interactor.getScope().launch {
                    interactor.downloadEventFlow.emit(
                        DownloadEvent(
                            app,
                            Status.Reviewed(),
                            event.isUpdate
                        )
                    )
                }
            }
        }
    }

}
