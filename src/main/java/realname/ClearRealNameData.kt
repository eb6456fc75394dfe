package realname

/**
 * Sends the user to the main screen, then clears the last stored real-name data.
 */
object ClearRealNameData : () -> Unit {
    override fun invoke() {
        RealNameWindows.jumpToMain()
        RealNameWindows.clearLastRealName()
    }
}
