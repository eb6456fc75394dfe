/*
 * Fills the submit event's parameter map with the page's source, game name and game id, turning
 * each null into an empty string. It also adds the chosen type's title and the trimmed
 * description.
 */
package app.feedback

import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.ui.feedback.FeedbackFragment

class SubmitEventParams(
    private val fragment: FeedbackFragment,
    private val typeItem: FeedbackTypeItem,
    private val describe: String,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(params: MutableMap<String, Any>) {
        params["source"] = fragment.args.source.orEmpty()
        params["game_name"] = fragment.args.gameName.orEmpty()
        // The game id is recorded as the argument string, not as the Long sent with the
        // submission.
        params["game_id"] = fragment.args.gameId.orEmpty()
        params["selection"] = typeItem.title
        params["describe"] = describe
    }
}
