package app.parental

import com.meta.box.data.model.parental.GameCategoryInfo
import com.meta.box.ui.parental.ParentalModelSettingFragment

/**
 * Hands every emitted category list to the settings fragment's adapter.
 */
class ParentalSettingListObserver(private val f: ParentalModelSettingFragment) : Function1<List<GameCategoryInfo>, Unit> {
    override fun invoke(list: List<GameCategoryInfo>) {
        f.adapter.submitList(list)
    }
}
