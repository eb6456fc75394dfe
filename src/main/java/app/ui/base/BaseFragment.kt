/*
 * Base for screens built on a view binding: onCreate attaches observers unless the subclass opts
 * out, onCreateView returns the subclass's binding root, and onViewCreated runs initView and then,
 * once per attachment, loadFirstData. The hasLoadedFirstData flag links these steps: it is set the
 * first time a view is created and cleared only in onDetach, so a view rebuilt while the fragment
 * stays attached skips loadFirstData. onResume reapplies the status bar mode on every resume when
 * the subclass allows it.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import trace.TraceLogger
import app.util6.StatusBarUtils
import com.meta.box.function.analytics.observer.LifecycleObserver
import com.meta.box.function.lecode.ClipboardObserver
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainFragment

abstract class BaseFragment : Fragment() {

    /**
     * Stays true across view destroy and recreate cycles; for example, a fragment coming back from
     * the back stack runs initView again but not loadFirstData.
     */
    var hasLoadedFirstData = false

    //默认第一次进入需要设置状态栏图文模式，若需要定制，重写该方法即可
    open fun isDarkStatusBar(): Boolean = true

    //默认该页面需要适配状态栏图文模式，该属性可帮助部分页面规避此逻辑
    open fun needsStatusBarUpdate(): Boolean = true

    //标记该页面无需添加通用的 LifecycleObserver（游戏评价页 GameAppraiseFragment 重写为 true）
    open fun isExcludedFromObservers(): Boolean = false

    fun hasView(): Boolean {
        return view != null
    }

    /**
     * True while the view exists, so the view binding may be read.
     */
    open fun isBindingAvailable(): Boolean = view != null

    /**
     * True calls setLightStatusBar and false clears it; requireActivity throws if the fragment is
     * not attached, so call this only between attach and detach.
     */
    fun setStatusBarDark(isLight: Boolean) {
        if (isLight) {
            StatusBarUtils.setLightStatusBar(requireActivity())
        } else {
            StatusBarUtils.clearLightStatusBar(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isExcludedFromObservers()) {
            // getPageName is called here, before any view exists, so subclasses must not derive it
            // from the binding.
            LifecycleObserver(this, getPageName())
            if (PandoraToggle.isOpenReadLeCode) {
                ClipboardObserver(this, this)
            }
        }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val tag = "Base ${getPageName()}"
        TraceLogger.begin(tag, "onCreateView")
        TraceLogger.end(tag, "onCreateView")
        // binding must already be inflated here, because its root becomes the fragment's
        // view.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        hasLoadedFirstData = false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This only moves launchType from 0 to 3, so during a cold launch the first resumed
        // fragment that is not MainFragment sets it and later ones leave it alone.
        if (EventTracker.TimingStats.isColdLaunch && this::class.java != MainFragment::class.java && EventTracker.TimingStats.launchType == 0)
            EventTracker.TimingStats.launchType = 3
        if (needsStatusBarUpdate()) setStatusBarDark(isDarkStatusBar())
    }

    abstract fun getPageName(): String

    abstract val binding: ViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tag = "Base ${getPageName()}"
        TraceLogger.begin(tag, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        TraceLogger.step(tag, "super")
        initView()
        TraceLogger.step(tag, "init")
        if (!hasLoadedFirstData) {
            hasLoadedFirstData = true
            loadFirstData()
            TraceLogger.step(tag, "loadFirstData")
        }
        TraceLogger.end(tag, "onViewCreated")
    }

    abstract fun initView()

    abstract fun loadFirstData()

}
