/*
 * Collects the unlike result flow into an UnlikeCollector bound to this presenter.
 */
package mgs.scene

suspend fun MgsSceneConfigPresenter.unLike(sceneId: String) {
    repository.unLike(sceneId).collect(UnlikeCollector(this))
}
