/*
 * A handler that ignores every ImUpdate, for calls whose outcome is unused.
 */
package conversation

import com.meta.box.data.model.im.ImUpdate

internal object NoOpImUpdateHandler : (ImUpdate) -> Unit {
    override fun invoke(update: ImUpdate) = Unit
}
