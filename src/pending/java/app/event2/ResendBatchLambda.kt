/*
 * Defers sender.resendBatch for the given events until the lambda is invoked.
 */
package app.event2

import jx.x_2

class ResendBatchLambda(private val sender : EventSender, val events: List<x_2>) : () -> EventSender.SendResult {

    override fun invoke(): EventSender.SendResult {
        return sender.resendBatch(events)
    }
}
