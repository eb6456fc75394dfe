/*
 * Calls the API's dissolveRoom for the setting fragment's room id and collects the resulting flow.
 * Each emitted result marks the room setting as saved and closes the fragment with a result.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class RoomSettingLoadCoroutine(
    private val fragment: TSGameRoomSettingFragment
) {
    // 声明挂起函数
    suspend operator fun invoke() {
        // Throws ClassCastException if the fragment's view model is not a PrinoRaViewModel.
        val viewModel = fragment.viewModelLazy.value as PrinoRaViewModel
        val flow = viewModel.api.dissolveRoom(fragment.args.roomId)
        // The collector handles each emission the flow produces, in order.
        flow.collect(RoomSettingResultCollector(fragment))
    }

    // 定义游戏房间详情设置保存收集器
    class RoomSettingResultCollector(
        private val fragment: TSGameRoomSettingFragment
    ) : FlowCollector<DataResult<*>> {

        override suspend fun emit(value: DataResult<*>) {
            // Set to true on every emission, success or failure, before the fragment is closed.
            fragment.roomSettingSaved.set(true)
            TSGameRoomSettingFragment.closeWithResult(fragment)
        }
    }
}
