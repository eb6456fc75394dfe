/*
 * Resolves TrackerService from the supplied Koin scope each time it is invoked.
 */
package app.im

import org.koin.core.scope.Scope as KoinScope
import app.receivers.TrackerService

class KoinLiveProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<TrackerService>()
    }

}
