/*
 * Jumps to the main screen through RealNameWindows, then calls its clearLastRealName.
 */
package realname

object ResetRealNameAction : () -> Unit {
    override fun invoke() {
        RealNameWindows.jumpToMain()
        RealNameWindows.clearLastRealName()
    }
}
