/*
 * Starts the onAgreeProtocol startup project, waits for its deferred, then finishes the scene.
 */
package app.editor

class LegalSceneRunCoroutine(
    val scene: LegalScene,
) {
    suspend fun invokeSuspend() {
        val startup =
            kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started".toString())
        val launcher = startup.findProject("onAgreeProtocol")
        launcher.launch()
        // If launch() did not set started, this throws and the scene never finishes.
        if (!launcher.started.get()) {
            error("project not start ${launcher.name}".toString())
        }
        val deferred = launcher.launcherDeferred
        if (!deferred.isCompleted) {
            deferred.await()
        }
        scene.finish()
    }
}
