/*
 * Handles a tap on a category's lock toggle. Locking an unlocked category is refused with a toast
 * when five or fewer categories are unlocked. Otherwise the adapter's lock callback gets this
 * item's position.
 */
package app.parental

import android.view.View
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.parental.GameCategoryInfo

class GameCategoryClickListener(val info: GameCategoryInfo, val adapter: GameCategoryAdapter) : Function1<View, Unit> {
    override fun invoke(v: View) {
        if (info.isLock.not()) {
            var i = 0
            adapter.data.forEach {

                if (it.isLock.not()) {
                    i ++
                }
            }

            // The count includes this item: with 6 unlocked the tap goes through, with 5 it is
            // refused.
            if (i <= 5) {
                ToastUtil2.showToastRes(R.string.parental_game_category_min)
                return
            }
        }

        adapter.onLockClick?.invoke(adapter.getItemPosition(info))

    }
}
