/*
 * Starts a demo-list refresh for the given id unless one is already Loading. It requests the list
 * with 0 and the state's key and executes it in the view model's scope.
 */
package app.developer

import com.airbnb.mvrx.Loading
import com.meta.box.ui.developer.viewmodel.DemoListViewModel
import com.meta.box.ui.developer.viewmodel.DemoListViewModelState
import timber.log.Timber

/**
 * 刷新
 *
 * @param id
 */
class DemoListRefreshLambda(private val viewModel: DemoListViewModel, private val id: Int): (DemoListViewModelState) -> Unit {
    override fun invoke(cur: DemoListViewModelState) {
        Timber.d("zorandebug refresh")
        if (cur.refresh !is Loading) {
            viewModel.repository.getDemoList(id, 0, cur.key).also {
                with(viewModel) {
                    // retainValue keeps the previous refresh value visible during Loading and
                    // Fail, and DemoListExecuteLambda writes each stage.
                    it.execute(retainValue = DemoListRefreshRef, reducer = DemoListExecuteLambda)
                }
            }
        }
    }
}
