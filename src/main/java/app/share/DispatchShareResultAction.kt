/*
 * Holds one ShareResult and, each time it is invoked, passes it to the callback it receives.
 */
package app.share

import com.meta.box.data.model.game.share.ShareResult

class DispatchShareResultAction(private val result: ShareResult) : (Function1<ShareResult, Unit>) -> Unit {
    override fun invoke(callback: Function1<ShareResult, Unit>) {
        callback.invoke(result)
    }
}
