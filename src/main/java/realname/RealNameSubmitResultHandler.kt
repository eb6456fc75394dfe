/*
 * Passes a submit result on to RealNameGameDialog.onRealNameResult for the held dialog. The
 * generic element type is cast without a runtime check.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo

internal class RealNameSubmitResultHandler(
    private val viewModel: RealNameGameDialog,
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        @Suppress("UNCHECKED_CAST")
        RealNameGameDialog.onRealNameResult(viewModel, result as DataResult<RealNameAutoInfo>)
    }
}
