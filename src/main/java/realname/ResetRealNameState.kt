package realname

/**
 * Notifies RealNameWindows of the real-name result and holds no state of its own.
 */
object ResetRealNameState : () -> Unit {
    override fun invoke() {
        RealNameWindows.notifyRealNameResult()
    }
}
