/*
 * Sends a loaded scene config to the view in three steps: the user info with its show switch, the
 * like state, and the chat input visibility.
 */
package mgs.scene

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.mgs.MgsSceneConfig
import kotlinx.coroutines.flow.FlowCollector

class SceneConfigCollector(
    private val presenter: MgsSceneConfigPresenter
) : FlowCollector<DataResult<MgsSceneConfig>> {

    override suspend fun emit(value: DataResult<MgsSceneConfig>) {
        // A failed result clears the view's user fields with empty strings and a false switch.
        if (!value.isSuccess) {
            presenter.view.onSend("", "", false)
            return
        }
        // A success with null data returns before sceneConfig is replaced, so the previous config
        // stays.
        val data = value.data ?: return
        presenter.sceneConfig = data
        val userShowSwitch = data.userShowSwitch
        val nickname = data.nickname
        val avatar = data.avatar
        presenter.view.onSend(nickname, avatar, userShowSwitch)
        val likeShow = data.likeShowSwitch
        val like = data.liked
        presenter.view.onSwitch(like, likeShow)
        val boxChatSwitch = data.boxChatSwitch
        // A null boxChatSwitch hides the input.
        presenter.view.setInputVisibility(boxChatSwitch ?: false)
    }
}
