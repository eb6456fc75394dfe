/*
 * A callback that accepts a ChainedTask and ignores it.
 */
package app.editor

object SceneCallbackNoop : (ChainedTask) -> Unit {
    override fun invoke(p1: ChainedTask) {}
}
