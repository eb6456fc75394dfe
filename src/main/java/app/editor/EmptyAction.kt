/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package app.editor

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
