/*
 * Ignores the throwable, even when it is null, and always reports a load error to the scene.
 */
package app.editor

class ErrorHandler(private val scene: RecommendTagListScene) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        scene.onLoadError()
    }
}
