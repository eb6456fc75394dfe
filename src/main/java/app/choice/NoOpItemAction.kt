package app.choice

import com.meta.box.data.model.choice.ChoiceGameInfo

/**
 * It holds no state, so one shared instance serves every caller.
 */
object NoOpItemAction : Function2<ChoiceGameInfo, Int, Unit> {

    // Item callback that intentionally does nothing
    override fun invoke(item: ChoiceGameInfo, position: Int) {
    }
}
