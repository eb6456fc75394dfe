/*
 * Updates the subscribe state of one game inside one card of the choice home list. It finds the
 * card by cardId, takes that card's on-screen nested list, and swaps in a copy of the game
 * carrying the new state. It then submits the new list bound to the view lifecycle. If the card,
 * its view, its adapter or the game is not found, nothing changes.
 */
package choice

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.choice2.ChoiceSubscribeAdapter
import com.meta.box.R

class UpdateSubscribeStatusJob(
    private val fragment: ChoiceHomeFragment,
    private val cardId: Int,
    private val subscribed: Boolean,
    private val gameId: Long,
) {

    fun updateBtnSubscribeStatusUi() {
        val index =
            fragment.choiceHomeAdapter.data.indexOfFirst {
                it.cardId == cardId
            }
        if (index >= 0) {
            val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
            // A header view shifts every card position by one
            val belowIndex = index + if (fragment.choiceHomeAdapter.hasHeaderLayout()) 1 else 0
            // This returns null when the card row is not currently laid out, which ends the
            // update.
            val findViewByPosition = layoutManager.findViewByPosition(belowIndex)
            val findViewById = findViewByPosition?.findViewById<RecyclerView>(R.id.rv_choice_item_list)
            val adapter = findViewById?.adapter
            val cardAdapter = adapter as? ChoiceSubscribeAdapter
            if (cardAdapter != null) {
                // The list is copied so that the adapter's current data is not altered before the
                // new list is submitted.
                val newList = ArrayList(cardAdapter.data)
                val gameIndex = newList.indexOfFirst {
                    it.id == gameId
                }
                if (gameIndex >= 0) {
                    val gameInfo = newList[gameIndex]
                    newList[gameIndex] = gameInfo.copyBean(subscribed)
                    cardAdapter.submitWithLifecycle(
                        fragment.viewLifecycleOwner.lifecycle,
                        newList
                    ) {
                        // The trailing block also sets the new status on the original game object,
                        // not only on the copy.
                        gameInfo.setGameSubscribeStatus(subscribed)
                    }
                }
            }
        }
    }
}
