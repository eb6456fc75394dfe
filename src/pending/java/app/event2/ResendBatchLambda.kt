package app.event2

import jx.x_2

class ResendBatchLambda(private val sender : AttentionRepository, val events: List<x_2>) : () -> AttentionRepository.SendResult {

    override fun invoke(): AttentionRepository.SendResult {
        // Not suspending, so resendBatch runs on whichever thread invokes this.
        return sender.resendBatch(events)
    }
}
