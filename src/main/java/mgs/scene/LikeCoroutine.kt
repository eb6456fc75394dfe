/*
 * Collects the like result flow into a LikeCollector bound to this presenter.
 */
package mgs.scene

suspend fun MgsSceneConfigPresenter.like(sceneId: String) {
    repository.like(sceneId).collect(LikeCollector(this))
}
