/*
 * Default callback for EditorBanDialog.show; it ignores the result.
 */
package app.editor2

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
