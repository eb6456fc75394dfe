package app.im

import app.deeplink.KoinScope
import app.receivers.TrackerService

/**
 * Resolves TrackerService from the given scope on each call, without a qualifier.
 */
class KoinLiveProvider(private val scope: KoinScope) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get(null, TrackerService::class, null)
    }

}
