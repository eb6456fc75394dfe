/*
 * Finish action of the assist real-name screen: reports the click as action 1, then ends the
 * activity along one of two paths.
 */
package realname

import assist.realname.AssistRealNameResult
import com.meta.box.data.model.realname.RealNameDisplayBean

internal class RealNameFinishAction(
    private val bean: RealNameDisplayBean,
    private val viewModel: RealNameAssistFragment,
) : Function0<Unit> {
    override fun invoke() {
        // The reported outcome is bean.message. It is replaced by later when source is 1 and
        // parental control is enabled.
        var outcome = bean.message
        if (bean.source == 1) {
            if (AlipayInstallChecker.isParentalControlEnabled()) {
                outcome = "later"
            }
        }
        viewModel.reportClickEvent(bean, 1, outcome)
        // For source 1 without parental control, the game for packageName is launched with the
        // application context. The activity then finishes without saving any state.
        if (bean.source == 1) {
            if (!AlipayInstallChecker.isParentalControlEnabled()) {
                val appContext = viewModel.requireContext().applicationContext
                com.google.gson.internal.MainJumpHelper.launchGame(appContext, viewModel.packageName)
                viewModel.requireActivity().finish()
                return
            }
        }
        // Every other case saves an AssistRealNameResult built from 2 and NO before finishing.
        viewModel.saveAssistState(AssistRealNameResult(2, "NO", 0L, null))
        viewModel.requireActivity().finish()
    }
}
