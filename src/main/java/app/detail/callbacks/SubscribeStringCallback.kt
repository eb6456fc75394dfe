/*
 * Forwards the given string to the adapter's action callback as a title, and does nothing when no
 * callback is set.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

class SubscribeStringCallback(
    private val owner: GameSubscribeDetailAdapter
) : Function1<String, Unit> {

    override fun invoke(title: String) {
        owner.actionCallback?.showTitle(title)
    }
}
