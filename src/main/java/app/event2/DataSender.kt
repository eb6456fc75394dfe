package app.event2

/**
 * Gets a readable line for every event the manager takes from its flow (ConsumeEventLogger);
 * the developer event preview is one.
 */
interface DataSender {
    fun write(event: String)
}
