/*
 * When the roleFlyWheel toggle is on, collects getUniOperationConfig(4) from the repository into a
 * FlyWheelCollector; otherwise it does nothing.
 */
package app.editor.tab

import com.meta.box.function.pandora.PandoraToggle

class FetchFlyWheelCoroutine(private val viewModel: EditorMainViewModel) {
    suspend fun invoke() {
        if (!PandoraToggle.roleFlyWheel) return

        viewModel.metaRepository.getUniOperationConfig(4).collect(FlyWheelCollector(viewModel))
    }
}
