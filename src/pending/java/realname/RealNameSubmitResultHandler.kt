package realname

import com.meta.box.data.base.DataResult

internal class RealNameSubmitResultHandler(
    private val viewModel: RealNameSubmitter,
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        // Submit results go through the same shared handler as retries.
        RealNameSubmitter.handleResult(viewModel, result)
    }
}
