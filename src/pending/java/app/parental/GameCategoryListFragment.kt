package app.parental

import androidx.fragment.app.createViewModelLazy
import app.dispatch.ActionDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.RefreshListBinding5
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import kotlin.reflect.KProperty
import org.koin.android.ext.android.getKoinScope

class GameCategoryListFragment : BaseFragment() {
    private val bindingProperty: FragmentViewBindingProperty<RefreshListBinding5> =
        FragmentViewBindingProperty(this) {
            RefreshListBinding5.bind(layoutInflater.inflate(R.layout.fragment_game_category_list, null, false))
        }

    private val adapterLazy = lazy { GameCategoryAdapter() }

    private val viewModelLazy = run {
        // the scope is looked up once, when the fragment is created
        val scope = getKoinScope()
        // The ViewModel lives in this fragment's own store, so it outlasts each view the fragment
        // creates.
        createViewModelLazy(
            GameManagerModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = {
                createViewModelFactory(
                    this,
                    GameManagerModel::class,
                    null,
                    null,
                    scope
                )
            }
        )
    }

    /**
     * -1 means no category is selected; setLockState ignores negative values.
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
        getViewModel().gameCategoryList.observe(
            viewLifecycleOwner,
            SwitchObserver(actionIndex = 28, listener = CategoryListLauncher(fragment = this))
        )
        getViewModel().switchCheckedResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(
                actionIndex = 27,
                listener = SwitchCheckedListener(fragment = this)
            )
        )
        getViewModel().lockSwitchResult.observe(
            viewLifecycleOwner,
            LiveDataObserverDispatcher(
                actionIndex = 27,
                listener = LockSwitchListener(fragment = this)
            )
        )
        // Requested on every view creation. Results arrive through the gameCategoryList observer
        // above.
        getViewModel().fetchGameCategories()
    }

    /**
     * Loading starts in initView instead.
     */
    override fun loadFirstData() = Unit

    override fun onDestroyView() {
        // Detaches the adapter from the old RecyclerView. The adapter itself stays in adapterLazy
        // and is reused for the next view.
        getBinding3().recyclerView.adapter = null
        super.onDestroyView()
    }

    fun getAdapter(): GameCategoryAdapter {
        return adapterLazy.value
    }

    fun getViewModel(): GameManagerModel {
        return viewModelLazy.value
    }

    override fun getBinding3(): RefreshListBinding5 {
        // bindingDelegates[0] is the KProperty of bindingProperty, passed as the delegate key.
        return bindingProperty.getValue(bindingDelegates[0])
    }

    internal companion object {
        val bindingDelegates:
            Array<KProperty<*>> = arrayOf(
                GameCategoryListFragment::
                bindingProperty
            )

        /**
         * Sets the lock flag on the selected category and redraws only that row.
         */
        @JvmStatic
        fun setLockState(
            fragment: GameCategoryListFragment,
            lock: Boolean
        ) {
            // Does nothing when the adapter is empty or nothing is selected.
            if (fragment.getAdapter().data.size != 0 && fragment.selectedIndex >= 0) {
                val item = fragment.getAdapter().data[fragment.selectedIndex]
                item.setLock(lock)
                if (fragment.selectedIndex >= 0) {
                    fragment.getAdapter().notifyItemChanged(fragment.selectedIndex)
                }
            }
        }
    }
}
