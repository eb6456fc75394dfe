/*
 * Forwards an untyped result to RealNameGameDialog.onRealNameResult for the held dialog. A null or
 * non-DataResult value makes the cast throw.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo

internal class RealNameRetryResultHandler(
    private val viewModel: RealNameGameDialog,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        RealNameGameDialog.onRealNameResult(viewModel, result as DataResult<RealNameAutoInfo>)
    }
}
