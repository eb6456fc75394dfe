/*
 * A no-argument callback that only asks RealNameWindows to notify the real-name result.
 */
package realname

object ClearRealNameAction : () -> Unit {
    override fun invoke() {
        RealNameWindows.notifyRealNameResult()
    }
}
