/*
 * Adapts a lambda to Runnable; run invokes it whatever kind holds.
 */
package app.launch2

class LambdaRunnable(
    private val action: () -> Unit,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> action.invoke()
            1 -> action.invoke()
            else -> action.invoke()
        }
    }
}
