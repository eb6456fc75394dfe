/*
 * Holds one ShareResult and delivers it to whatever callback it is invoked with.
 */
package app.share

import com.meta.box.data.model.game.share.ShareResult

class ShareResultDispatcher(
    private val result: ShareResult
) : ((ShareResult) -> Unit) -> Unit {

    override fun invoke(callback: (ShareResult) -> Unit) {
        callback.invoke(result)
    }
}
