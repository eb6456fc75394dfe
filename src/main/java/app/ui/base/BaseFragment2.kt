package app.ui.base

/**
 * A BaseFragment that loads lazily, for pages shown as tabs: initView runs setupViews, the eager
 * first-data step runs onEmptyHook, and the first resume of each view runs onLazyLoad, which
 * starts the first load (onFirstLoad) unless a retry has started it already (setFirstLoadStart).
 */
abstract class BaseFragment2 : BaseFragment() {

    private var lazyLoaded = false

    /** Whether the first load of the current view has started. */
    var firstLoadStarted = false
        private set

    override fun initView() {
        setupViews()
    }

    override fun loadFirstData() {
        onEmptyHook()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        lazyLoaded = false
        firstLoadStarted = false
        super.onDestroyView()
    }

    open fun setupViews() {
    }

    open fun onEmptyHook() {
    }

    open fun onLazyLoad() {
        if (!firstLoadStarted) {
            setFirstLoadStart()
            onFirstLoad()
        }
    }

    open fun onFirstLoad() {
    }

    fun setFirstLoadStart() {
        firstLoadStarted = true
    }
}
