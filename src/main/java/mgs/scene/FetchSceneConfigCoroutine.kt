/*
 * Collects the scene config flow into a SceneConfigCollector bound to this presenter.
 */
package mgs.scene

suspend fun MgsSceneConfigPresenter.getMgsSceneConfig(sceneId: String) {
    repository.getMgsSceneConfig(sceneId).collect(SceneConfigCollector(this))
}
