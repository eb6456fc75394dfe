package lanrirel

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.ui.developer.migrate.MigrateLocalDraftFragment

/*
 * Nothing creates this observer: it belongs to another version of MigrateLocalDraftFragment
 * (binding3 with refreshLayout and loadingView), whose current version observes
 * viewModel.localDrafts itself. Kept here, out of the build.
 */
class DraftListObserver(private val fragment: MigrateLocalDraftFragment) : Function1<Pair<RecommendState, List<UgcDraftInfo>>, Unit> {
    override operator fun invoke(result: Pair<RecommendState, List<UgcDraftInfo>>) {
        // Only the draft list is used; the RecommendState half of the pair is ignored.
        val it = result.second
        // Runs only once the view lifecycle is at least CREATED, and is cancelled when the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fragment.binding3.refreshLayout.finishRefresh()
            // An empty list is still submitted so that stale rows are cleared.
            fragment.adapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, it)
            if (it.isNullOrEmpty()) {
                fragment.binding3.loadingView.showMessage(fragment.getString(R.string.no_like_ugc_game))
            } else {
                fragment.binding3.loadingView.hide()
            }
        }
    }
}
