package app.repository

// Runs [source] and passes its result through [transform].
class ApiResultMapContinuation2(
    private val transform: (Any?) -> Any?,
    private val source: suspend () -> Any?,
) {
    suspend operator fun invoke(): Any? {
        // The source runs first, and transform always receives its result, even null.
        val value = source()
        return transform(value)
    }
}
