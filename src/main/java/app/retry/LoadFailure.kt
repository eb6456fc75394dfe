package app.retry

/**
 * Why a step of an asset pack load failed: where ([type], reported as the error type) and what
 * ([message]), with the step's code and the exception behind it, if any.
 */
open class LoadFailure(
    val errorPoint: String,
    val errorMsg: String,
    val code: Int = 0,
    val cause: Throwable? = null,
) {
    val type: String get() = errorPoint
    val message: String get() = errorMsg

    override fun toString(): String = "LoadFailure(type=$errorPoint, message=$errorMsg, code=$code)"
}
