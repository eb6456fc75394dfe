/*
 * Waits the given delay, then refreshes the system message unread count with false.
 */
package app.repository

import kotlinx.coroutines.delay

class PostRequestJobLambda(private val delayMillis: Long, private val owner: SystemMessageRepository) {
    suspend fun invoke() {
        delay(delayMillis)
        owner.refreshUnreadCount(false)
    }
}
