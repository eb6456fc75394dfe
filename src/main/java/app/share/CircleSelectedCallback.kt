/*
 * Handles a circle picked in the circle search dialog by logging it, returning its id and name as
 * a fragment result, then closing the dialog.
 */
package app.share

import android.os.Bundle

import androidx.fragment.app.setFragmentResult

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import timber.log.Timber

class CircleSelectedCallback(
    val dialog: GameDetailShareCircleSearchDialog,
) :
    (String?, String?) -> Unit {
    override fun invoke(id: String?, name: String?) {
        Timber.Forest.run {
            tag("Share-CircleSearch")
            d("circleSelectedCallback circleId:$id circleName:$name")
        }
        val bundle = Bundle()
        bundle.putString("game_detail_share_circle_search_id", id)
        bundle.putString("game_detail_share_circle_search_name", name)
        // A null id or name is passed through as null in the bundle.
        dialog.setFragmentResult("game_detail_share_circle_search", bundle)
        dialog.dismissAllowingStateLoss()
    }
}
