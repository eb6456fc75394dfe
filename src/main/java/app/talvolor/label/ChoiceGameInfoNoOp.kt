package app.talvolor.label

import com.meta.box.data.model.choice.ChoiceGameInfo

// Item callback that intentionally does nothing
object ChoiceGameInfoNoOp : Function2<ChoiceGameInfo, Int, Unit> {
    /**
     * Both arguments are ignored, so any item or position is accepted.
     */
    override fun invoke(item: ChoiceGameInfo, position: Int) {
    }
}
