/*
 * Loading until the data arrives, then Success carrying it.
 */
package app.fileinfo2

/**
 * 异步状态
 */

sealed class AsyncState<out T> {
    object Loading : AsyncState<Nothing>()
    data class Success<out T>(val data: T) : AsyncState<T>()
}
