package realname

import com.meta.box.data.base.DataResult

internal class RealNameRetryResultHandler(
    private val viewModel: RealNameSubmitter,
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        // Retries use the same handling as the submit path.
        RealNameSubmitter.handleResult(viewModel, result)
    }
}
