/*
 * Version callback that ignores its argument; DevEnvSelectCallback passes it to registerHandler.
 */
package app.developer.handlers

object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(version: String) {
    }
}
