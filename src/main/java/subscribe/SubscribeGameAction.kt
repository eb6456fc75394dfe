/*
 * Wraps a subscribeGame call for one game and its info as the no-argument action of the
 * confirmation dialog.
 */
package subscribe

import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.choice.ChoiceGameInfo

class SubscribeGameAction(
    val fragment: MyGameFragment2,
    val game: MyGameItem,
    val info: ChoiceGameInfo
) : () -> Unit {
    override fun invoke() {
        fragment.subscribeGame(game, info)
    }
}
