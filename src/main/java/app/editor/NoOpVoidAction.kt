/*
 * Zero-argument function object whose invoke returns Unit without doing anything.
 */
package app.editor

object NoOpVoidAction : ()->Unit {
    override fun invoke() {

    }

}
