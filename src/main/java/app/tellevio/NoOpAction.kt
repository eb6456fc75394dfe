/*
 * Shared callback that does nothing, used as the dialog's cancel callback.
 */
package app.tellevio

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
