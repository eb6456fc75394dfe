/*
 * Holds a platform and an enabled flag. When invoked with a callback, it calls the callback once
 * with both as a Pair and discards its return value.
 */
package app.solsanex

import com.meta.box.data.model.game.share.SharePlatformInfo

internal class ShareDispatcher(private val info: SharePlatformInfo, private val enabled: Boolean) :
    Function1<Function1<Pair<SharePlatformInfo, Boolean>, Any>, Unit> {
    override fun invoke(function: Function1<Pair<SharePlatformInfo, Boolean>, Any>) {
        function(Pair(info, enabled))
    }
}
