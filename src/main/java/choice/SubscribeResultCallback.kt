/*
 * Handles the result of a game subscription screen by reading the game id and new subscribe status
 * from the bundle. It rebuilds the matching card with a copied game list, swaps that game for
 * copyBean(isSubscribe) and republishes the card list with an Update state. Cards and lists are
 * copied rather than edited in place, so the LiveData emits a new list object. The result listener
 * is cleared afterwards whether or not anything matched.
 */
package choice

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo

internal class SubscribeResultCallback(
    private val fragment: ChoiceHomeFragment,
    private val cardInfo: ChoiceCardInfo
) : Function2<String, Bundle, Unit> {
    override operator fun invoke(requestKey: String, bundle: Bundle) {
                val gameId = bundle.getLong("extra_game_id")
        val isSubscribe = bundle.getBoolean("extra_game_subscribe_status")
        val viewModel = fragment.getViewModel()
        val cardId = cardInfo.cardId
                val mutableCardList = viewModel.cardList
                // A missing LiveData value yields an empty list, so nothing matches and only the
                // listener is cleared.
                val cardList = mutableCardList.value?.second ?: ArrayList()
        val tempCardList = ArrayList(cardList)
        val indexOfCard = tempCardList.indexOfFirst { it.cardId == cardId }
        if (indexOfCard >= 0) {
                        val oldCard = tempCardList.getOrNull(indexOfCard)
            if (oldCard != null) {
                                // The fresh card copies the identity fields plus the board id and
                                // the selected position and offset fields.
                                val newCard = ChoiceCardInfo().fillData(oldCard.cardId, oldCard.cardName, oldCard.cardType, oldCard.contentType).apply {
                    val oldGameList = oldCard.gameList ?: arrayListOf()
                    gameList = ArrayList(oldGameList)
                    boardId = oldCard.boardId
                    mSelectedPosition = oldCard.mSelectedPosition
                    mOffset = oldCard.mOffset
                }
                tempCardList.removeAt(indexOfCard)
                tempCardList.add(indexOfCard, newCard)
                val newGameList = newCard.gameList as MutableList<ChoiceGameInfo>?
                val indexOfGame = newGameList?.indexOfFirst { it.id == gameId } ?: -1
                if (indexOfGame >= 0 && newGameList != null) {
                                        val oldGame = newGameList[indexOfGame]
                    val newGame = oldGame.copyBean(isSubscribe)
                    newGameList.removeAt(indexOfGame)
                    newGameList.add(indexOfGame, newGame)
                    // The list is only republished when both the card and the game are found;
                    // setValue delivers synchronously to observers.
                    mutableCardList.setValue(Pair(RecommendState(status = LoadType.Update), tempCardList))
                }
            }
        }
        // Cleared after every result, so each registration handles a single result.
        fragment.clearFragmentResultListener("key_game_subscribe_status")
    }
}
