/*
 * Hands a prepared display list to the fragment's adapter from a coroutine bound to the view
 * lifecycle.
 */
package app.share

import com.meta.box.data.model.game.share.ShareCircleDisplayInfo

class InitCircleListCoroutine(
    private val fragment: SearchDefaultFragment,
    private val displayList: List<ShareCircleDisplayInfo>,
) {

    suspend operator fun invoke() {
        fragment.adapter.value.submitData(displayList, true)
    }
}
