/*
 * Hides the tag row for a null or empty list and gives the tag adapter that list, or an empty one.
 */
package app.gamedetail2

import androidx.core.view.isGone
import com.meta.box.ui.detail.origin.GameDetailFragment

/**
 * 圈子信息列表监听
 */
class CircleInfoListHandler(
    private val fragment: GameDetailFragment
) : (List<Any>?) -> Unit {

    override fun invoke(it: List<Any>?) {
        fragment.binding.content.rvGameDetailTags.isGone = it.isNullOrEmpty()
        fragment.tagAdapter.setList(it ?: arrayListOf())
    }
}
