package app.flow

sealed class ProcessResult(val params: InterceptorParams) {
    /**
     * Open so DefaultFailure can extend it.
     */
    open class Failure(params: InterceptorParams, val message: String) : ProcessResult(params)
    class Success(params: InterceptorParams) : ProcessResult(params)

    // The message passed on is always empty
    class DefaultFailure(params: InterceptorParams) : Failure(params, message = "")
}
