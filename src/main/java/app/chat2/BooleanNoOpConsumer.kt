package app.chat2

/**
 * Callback that ignores the boolean it receives.
 */
object BooleanNoOpConsumer : (Boolean) -> Unit {
    /**
     * Both true and false are ignored; the call has no effect.
     */
    override fun invoke(boolean: Boolean) {}
}
