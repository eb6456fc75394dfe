package app.listener

import android.view.View
import com.meta.box.data.model.choice.ChoiceGameInfo

/**
 * What a list of games reports to its page: a game clicked, its subscribe button clicked, and a
 * game shown.
 */
interface OnGameItemListener {
    fun onItemClick(info: ChoiceGameInfo?)

    fun onSubscribeClick(view: View, info: ChoiceGameInfo?)

    fun onItemShow(gameInfo: ChoiceGameInfo)
}
