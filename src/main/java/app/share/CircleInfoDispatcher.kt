/*
 * Passes the nested circle's id and name, in that order, to whatever two-argument callback it is
 * invoked with.
 */
package app.share

import com.meta.box.data.model.game.share.ShareCircleDisplayInfo

internal class CircleInfoDispatcher(val circleInfo: ShareCircleDisplayInfo) : Function1<Function2<String?, String?, Unit>, Unit> {
    public override fun invoke(callback: Function2<String?, String?, Unit>) {
        callback.invoke(circleInfo.circleInfo.circleId, circleInfo.circleInfo.name)
    }
}
