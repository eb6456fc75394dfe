/*
 * Function object taking no arguments whose invocation does nothing.
 */
package app.editor

internal object NoOpUnitAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
