/*
 * Handles a tap on a resource link: it records a resource click with the link's sort number, then
 * asks the action callback to show the link.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.reflect.FileHasher
import com.meta.box.data.model.subscribe.ResUrlInfo

class ResUrlClickHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function1<ResUrlInfo, Unit> {

    override fun invoke(resUrl: ResUrlInfo) {
        // The sort number is passed positionally here, unlike the named resId used for circle
        // articles.
        FileHasher.trackResourceClick(owner.gameId, 1, resUrl.sortNum)
        owner.actionCallback?.showResUrl(resUrl)
    }
}
