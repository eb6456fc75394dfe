/*
 * A suspending extension that runs the scene's loadAndShow and nothing else.
 */
package app.editor

suspend fun RecommendTagListScene.runTagListLoad() {
    loadAndShow()
}
