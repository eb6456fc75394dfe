package app.repository

/**
 * Runs [transform] and maps its result with [source2].
 */
class ApiResultMapFlow2<T, R>(
    private val source2: (T) -> R,
    private val transform: suspend () -> T
) {

    /**
     * Each call reruns transform; if it throws, source2 never runs.
     */
    suspend operator fun invoke(): R {
        val data = transform()
        return source2(data)
    }

}
