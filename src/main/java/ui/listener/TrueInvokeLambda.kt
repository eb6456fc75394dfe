/*
 * Adapts a Boolean callback into a no-argument function that always passes true.
 */
package ui.listener

class TrueInvokeLambda(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback.invoke(true)
    }
}
