/*
 * Pushes a newly emitted circle list into the fragment's adapter.
 */
package app.share

import com.meta.box.data.model.game.share.ShareCircleDisplayInfo

class ShareCircleListConsumer(private val fragment: ShareCircleSearchRelateFragment) : (List<ShareCircleDisplayInfo>?) -> Unit {

    override fun invoke(list: List<ShareCircleDisplayInfo>?) {
        list?.let {
            // The adapter gets its own copy, so later changes to the emitted list do not reach it;
            // null clears the rows.
            val newList = ArrayList<ShareCircleDisplayInfo>()
            newList.addAll(it)
            fragment.adapter.setList(newList)
        } ?: fragment.adapter.setList(null)
    }

}
