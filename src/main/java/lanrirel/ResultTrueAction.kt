/*
 * A no-argument callback that always passes true to onResult.
 */
package lanrirel

class ResultTrueAction(private val onResult: ((Boolean) -> Unit)) : Function0<Unit> {
    override operator fun invoke() {
        onResult(true)
    }
}
