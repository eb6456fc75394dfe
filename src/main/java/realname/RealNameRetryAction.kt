/*
 * Retry action: shows the real-name view again for the same bean, then reports the click as action
 * 2 with the bean's message.
 */
package realname

import com.meta.box.data.model.realname.RealNameDisplayBean

internal class RealNameRetryAction(
    private val bean: RealNameDisplayBean,
    private val viewModel: RealNameAssistFragment,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showRealNameView(bean)
        viewModel.reportClickEvent(bean, 2, bean.message)
    }
}
