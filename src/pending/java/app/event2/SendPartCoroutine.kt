package app.event2

class SendPartCoroutine(private val sender: AttentionRepository) {
    /**
     * Wakes the batch loop for a Part send before its timer fires.
     */
    suspend fun run() {
        sender.batchChannel.send(AttentionRepository.SimpleListener.Part)
    }
}
