/*
 * Hosts the content of one tab of the choice page in a child container. onCreate reads the
 * ChoiceTabInfo and tab height that newInstance stored in the arguments, and parses the background
 * color and translucent flag. initView then calls showTabContent, which sizes and colors a top
 * spacer and then either re-shows or adds a child fragment tagged with the tab's type string. A
 * NATIVE tab maps its target to a recommend or rank fragment, and an H5 tab maps to a web page
 * whose URL gets query parameters that describe the top area.
 */
package app.choice.tab

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import choice.ChoiceHomeFragment
import app.rank.TopTabFragment
import app.ui.base.BaseFragment
import app.util6.StatusBarUtils
import app.util6.WebViewUtils
import app.viewbinding.ContainerTopBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.TabTarget
import com.meta.box.data.model.choice.TabType
import com.meta.box.ui.web.WebFragment
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setSize
import okhttp3.HttpUrl.Companion.toHttpUrl
import web.nav.WebFragmentArgs

class ChoiceTabParentFragment : BaseFragment() {
    //当前tab数据
    private var tabInfo: ChoiceTabInfo? = null

    //顶部是否沉浸式
    private var translucentTop = false

    //顶部偏移量
    private var topOffset = 0

    //背景颜色
    private var backgroundColor = Color.WHITE

    //tab栏高度
    private var tabHeight = dp(50)

    /**
     * Page name and tag are one fixed string, not the tab's name, so every instance reports the
     * same page name.
     */
    val fragmentTag: String
        get() = "ChoiceTabContentFragment"

    override val binding: ContainerTopBinding by FragmentViewBindingProperty(this) {
        ContainerTopBinding.bind(layoutInflater.inflate(R.layout.fragment_choice_tab_parent, null, false))
    }

    override fun getPageName(): String = fragmentTag

    override fun initView() {
        showTabContent()
    }

    override fun loadFirstData() {
    }

    fun showTabContent() {
        // Recomputed on each call, for example a 72 px status bar plus tabHeight 150 gives
        // topOffset 222.
        topOffset = StatusBarUtils.getStatusBarHeight(requireContext()) + tabHeight
        // The spacer reserves topOffset pixels only when the top is not translucent; otherwise its
        // height is 0.
        binding.viewTop.setSize(-1, if (translucentTop) 0 else topOffset)
        binding.viewTop.setBackgroundColor(backgroundColor)

        val transaction = childFragmentManager.beginTransaction()
        // The type string is the child's tag, or "" when tabInfo is null. A child already added
        // under that tag is shown again, and reloaded if it is a web page, instead of being
        // created.
        val type = tabInfo?.type ?: ""
        val findFragment = childFragmentManager.findFragmentByTag(type)
        if (findFragment != null) {
            if (findFragment is WebFragment) findFragment.reloadWebView()
            transaction.show(findFragment)
        } else {
            var fragment: Fragment? = null
            // Unknown type or target strings make enumValueOf throw IllegalArgumentException,
            // which becomes null here. Then no child is added and only an empty transaction
            // commits.
            tabInfo?.let {
                // 无法识别的类型按 null 处理
                val tabType =
                    try {
                        enumValueOf<TabType>(it.type)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                when (tabType) {
                    TabType.NATIVE -> {
                        val tabTarget =
                            try {
                                enumValueOf<TabTarget>(it.target)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        when (tabTarget) {
                            TabTarget.RECOMMEND -> {//推荐
                                fragment = ChoiceHomeFragment()
                            }

                            TabTarget.RANK -> {
                                fragment = TopTabFragment()
                            }

                            else -> {}
                        }
                    }

                    TabType.H5 -> {
                        fragment = WebFragment()


                        val name = it.name
                        val target = it.target
                        // Pixels are converted to dp for the page: 222 px at density 3 gives 74.
                        val translucentTopHeight = (topOffset / requireContext().resources.displayMetrics.density).toInt()
                        val webUrl = if (WebViewUtils.isHttpUrl(target)) {
                            target.replace("#", "/%23/").toHttpUrl()
                                .newBuilder()
                                .addQueryParameter("source", "editors_choice")
                                .addQueryParameter("isTranslucentTop", translucentTop.toString())
                                .addQueryParameter("translucentTopHeight", translucentTopHeight.toString())
                                .build().toString()
                                .replace("/%23/", "#")
                        } else {
                            target
                        }
                        // The web child gets the tab name as its title but hides its own title bar
                        // and keeps the status bar shown.
                        fragment?.arguments = WebFragmentArgs(url = webUrl, gamePackageName = null, title = name, showTitle = false, statusBarColor = null, showStatusBar = true).toBundle()
                    }

                    else -> {}
                }
            }
            // Adding under the type tag lets a later showTabContent find this child; commitNow
            // below applies the transaction synchronously.
            fragment?.let { transaction.add(R.id.fl_container, it, type) }
        }
        transaction.commitNow()
    }

    fun onTabShown() {}

    fun onTabHidden() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val choiceInfo = arguments?.getSerializable("EXTRA_KEY_DATA") as? ChoiceTabInfo
        choiceInfo?.let {
            tabInfo = it
            // A null or unparseable bgColor falls back to white, because runCatching swallows the
            // parse exception.
            backgroundColor = kotlin.runCatching { Color.parseColor(it.bgColor) }.getOrDefault(Color.WHITE)
            translucentTop = it.translucentToolBar
            it.type
        }
        // A missing height falls back to dp(50), the same as the field's default.
        tabHeight = arguments?.getInt("EXTRA_TAB_HEIGHT", dp(50)) ?: dp(50)
    }

    companion object {
        /**
         * Both values go into the arguments, so they come back in onCreate when the fragment is
         * re-created.
         */
        fun newInstance(tabInfo: ChoiceTabInfo, tabHeight: Int): ChoiceTabParentFragment {
            return ChoiceTabParentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", tabInfo)
                    putInt("EXTRA_TAB_HEIGHT", tabHeight)
                }
            }
        }
    }
}
