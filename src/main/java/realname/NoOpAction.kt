package realname

/**
 * Stateless shared instance that lets a non-null () -> Unit stand for no action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
