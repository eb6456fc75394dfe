/*
 * Shows the parental game category list. initView sets up the RecyclerView, pull-to-refresh, lock
 * clicks and three view model LiveData observers, then starts the fetch; categories flow through
 * CategoryListLauncher into the adapter. The adapter, view model and binding are created lazily
 * and reached through getAdapter, getViewModel and getBinding3. selectedIndex is shared with the
 * handlers so setLockState can flip the chosen row's lock flag.
 */
package app.parental

import androidx.fragment.app.createViewModelLazy
import app.dispatch.ActionDispatcher
import app.ui.base.BaseFragment
import app.account.LiveDataObserverDispatcher
import app.account.SwitchObserver
import app.editor.ObserverDispatcher
import com.meta.box.data.model.parental.GameCategoryInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.RefreshListBinding5
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import kotlin.reflect.KProperty
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

class GameCategoryListFragment : BaseFragment() {
    /**
     * Inflates its own layout with no parent and is read through getBinding3, using the KProperty
     * in bindingDelegates.
     */
    private val bindingProperty: FragmentViewBindingProperty<RefreshListBinding5> =
        FragmentViewBindingProperty(this) {
            RefreshListBinding5.bind(layoutInflater.inflate(R.layout.fragment_game_category_list, null, false))
        }

    private val adapterLazy = lazy { GameCategoryAdapter() }

    /**
     * The view model lives in this fragment's own viewModelStore and is built by Koin's factory
     * with the captured scope.
     */
    private val viewModelLazy = run {
        // the scope is looked up once, when the fragment is created
        val scope = getKoinScope()
        createViewModelLazy(
            GameManagerModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = {
                KoinViewModelFactory(
                    GameManagerModel::class,
                    scope,
                    null,
                    null
                )
            }
        )
    }

    /**
     * -1 means no row is selected, and setLockState then does nothing.
     */
    var selectedIndex = -1

    override fun getPageName(): String {
        return GameCategoryListFragment::class.java.name
    }

    override fun initView() {
        getBinding3().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        getBinding3().recyclerView.adapter = getAdapter()
        getBinding3().refreshLayout.setOnRefreshListener(ActionDispatcher(
            owner = this,
            kind = 17
        ))
        getAdapter().onLockClick = GameCategorySelected(fragment = this)
        // Each category emission builds a new launcher, so every fetch and refresh goes through
        // the same toast-or-submit path.
        getViewModel().gameCategoryList.observe(
            viewLifecycleOwner,
            SwitchObserver(28) {
                @Suppress("UNCHECKED_CAST")
                CategoryListLauncher(fragment = this).invoke(it as List<GameCategoryInfo>?)
            }
        )
        getViewModel().switchCheckedResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(
                27,
                SwitchCheckedListener(fragment = this)
            )
        )
        getViewModel().lockSwitchResult.observe(
            viewLifecycleOwner,
            LiveDataObserverDispatcher(
                27,
                LockSwitchListener(fragment = this)
            )
        )
        // The first load starts here, which is why loadFirstData is empty.
        getViewModel().fetchGameCategories()
    }

    override fun loadFirstData() = Unit

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the RecyclerView be
        // released.
        getBinding3().recyclerView.adapter = null
        super.onDestroyView()
    }

    fun getAdapter(): GameCategoryAdapter {
        return adapterLazy.value
    }

    fun getViewModel(): GameManagerModel {
        return viewModelLazy.value
    }

    override val binding: RefreshListBinding5
        get() = getBinding3()

    fun getBinding3(): RefreshListBinding5 {
        return bindingProperty.getValue(this, bindingDelegates[0])
    }

    internal companion object {
        val bindingDelegates:
            Array<KProperty<*>> = arrayOf(
                GameCategoryListFragment::
                bindingProperty
            )

        @JvmStatic
        fun setLockState(
            fragment: GameCategoryListFragment,
            lock: Boolean
        ) {
            // Needs a non-empty list and a selected row; the index is not checked against the
            // size. Example: selectedIndex 2 with 5 items sets data[2].isLock and redraws only row
            // 2.
            if (fragment.getAdapter().data.size != 0 && fragment.selectedIndex >= 0) {
                val item = fragment.getAdapter().data[fragment.selectedIndex]
                item.isLock = lock
                if (fragment.selectedIndex >= 0) {
                    fragment.getAdapter().notifyItemChanged(fragment.selectedIndex)
                }
            }
        }
    }
}
