package app.im2

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Send callback for IM messages; every result is ignored.
 */
internal class MessageSendCallback : V2TIMSendCallback<V2TIMMessage> {
  /**
   * Never reports cancellation.
   */
  fun isCancelled(): Boolean = false

  override fun onError(code: Int, error: String?) {
  }

  override fun onSuccess(message: V2TIMMessage?) {
  }

  override fun onProgress(progress: Int) {
  }

  companion object {
    /**
     * One zero-length array shared by every use instead of a fresh allocation.
     */
    @JvmField
    val emptyContinuations: Array<Continuation<*>?> = arrayOfNulls(0)

    /**
     * Runs [action] on [collector] with [cause]; if it fails with another throwable,
     * [cause] is attached to it as suppressed before rethrowing.
     */
    @JvmStatic
    suspend fun <T> invokeWithCause(
      collector: FlowCollector<T>,
      action: suspend FlowCollector<T>.(Throwable?) -> Unit,
      cause: Throwable?,
    ) {
      try {
        collector.action(cause)
      } catch (e: Throwable) {
        // A throwable cannot suppress itself; addSuppressed throws IllegalArgumentException if
        // cause is the same object.
        if (cause != null && cause !== e) {
          e.addSuppressed(cause)
        }
        throw e
      }
    }
  }
}
