/*
 * Click handler that, when a block-tab state is present, builds a ResIdBean for its game and runs
 * clickEventCoroutine in the view lifecycle scope.
 */
package app.prirenix.main

import android.view.View
import app.dispatch.DownloadProgressHelper
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.main.PrireNixMainFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CircleClickLambda(val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // A null state makes the click do nothing.
        fragment.viewModel.blockTabsState.value?.let { value ->
            val gid = value.id.gid
            // categoryId falls back to 4802 when it is null or not an integer, e.g. "12a".
            val bean = DownloadProgressHelper.newResIdBean(
                ResIdBean
            )
                .setCategoryID(
                    fragment.args.categoryId?.toIntOrNull() ?: 4802
                )
                .setGameId(gid.toString())
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                clickEventCoroutine(fragment, gid, value, bean)
            }
        }
    }
}
