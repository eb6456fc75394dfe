/*
 * Flattens a UgcZoneResult into one game list. Each entry contributes its ugcGame if present,
 * otherwise its pgcGame, tagged with a matching isUgcGame flag. Entries with neither are skipped.
 * An empty outcome, including a null result list, calls setVisibilityAnimatedPartial on the
 * loading view. Otherwise the list is submitted to the fragment's adapter, bound to its view
 * lifecycle.
 */
package ugc.zone

import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.data.model.community.UgcZoneResult
import com.meta.box.ui.solrerix.ugc.UgcZoneGameListFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class UgcZoneLoadHandler(
    val fragment: UgcZoneGameListFragment
) : (UgcZoneResult) -> Unit {

    override fun invoke(result: UgcZoneResult) {
        val list = mutableListOf<TsGameSimpleInfo>()

        result.list?.forEach {
            if (it.ugcGame != null) {
                it.ugcGame!!.isUgcGame = true
                list.add(it.ugcGame!!)
            } else if (it.pgcGame != null) {
                it.pgcGame!!.isUgcGame = false
                list.add(it.pgcGame!!)
            }
        }

        if (list.isEmpty()) {
            fragment.binding.loading.setVisibilityAnimatedPartial()
        } else {
            fragment.adapter.submitWithLifecycle(
                lifecycle = fragment.viewLifecycleOwner.lifecycle,
                data = list
            )
        }
    }
}
