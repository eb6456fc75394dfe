/*
 * Closes the circle search dialog without a choice: on click it posts a fragment result under the
 * search request key with a null id and a null name, then dismisses allowing state loss.
 */
package app.share

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog

internal class CircleSearchDismissLambda(val dialog: GameDetailShareCircleSearchDialog) : Function1<View, Unit> {
    public override fun invoke(view: View) {
        val bundle = Bundle()
        bundle.putString("game_detail_share_circle_search_id", null)
        bundle.putString("game_detail_share_circle_search_name", null)
        dialog.setFragmentResult("game_detail_share_circle_search", bundle)
        dialog.dismissAllowingStateLoss()
    }
}
