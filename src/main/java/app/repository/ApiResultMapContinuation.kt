package app.repository

// Returns a call that runs the block and applies the transform to its result.
fun <T, R> map(transform: (T) -> R, block: suspend () -> T): suspend () -> R = {
    transform(block())
}
