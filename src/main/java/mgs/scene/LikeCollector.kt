/*
 * On a successful true result it marks the cached config as liked and calls onSwitch(true, true);
 * failure, null data or false change nothing.
 */
package mgs.scene

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class LikeCollector(
    private val presenter: MgsSceneConfigPresenter
) : FlowCollector<DataResult<Boolean>> {

    override suspend fun emit(value: DataResult<Boolean>) {
        val data = value.takeIf { it.isSuccess }?.data ?: return
        if (!data) return
        presenter.sceneConfig?.liked = true
        presenter.view.onSwitch(true, true)
    }
}
