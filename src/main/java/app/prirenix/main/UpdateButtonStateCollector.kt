/*
 * Collects each update UIState emission and binds it to the header's dpnUpdateGame view through
 * gameRepository.bindUpdateButton.
 */
package app.prirenix.main

import com.meta.box.data.model.DpnUpdateUiConfig
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新按钮状态收集
 *
 * 收集版本更新状态变化并更新更新按钮。
 */
class UpdateButtonStateCollector(
    private val fragment: PrireNixMainFragment
) : FlowCollector<UIState> {

    override suspend fun emit(value: UIState) {
        // The config reads tabColor on each emission, so a colour change takes effect with the
        // next update state.
        fragment.gameRepository.bindUpdateButton(
            uiState = value,
            target = fragment.binding.includeHeader.dpnUpdateGame,
            uiConfig = DpnUpdateUiConfig(
                -1,
                -1,
                fragment.viewModel.tabColor.value
            )
        )
    }
}
