/*
 * Builds the content of one home-screen tab from a ChoiceTabInfo read in onCreate, so onCreate
 * must run before initView, which calls updateTabContent. updateTabContent sets the top spacer
 * height, paints the background colors and the top gradient from the tab's colors, and then shows
 * a child fragment in fl_container. Child fragments are tagged by tab type and id, so a repeat
 * call finds and shows the existing fragment instead of adding a second one. H5 tabs get a
 * WebFragment whose URL carries translucency and top-inset parameters. NATIVE tabs pick a fragment
 * by their target string.
 */
package app.home.config

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.subscribe.board.HomeSubscribeBoardFragment
import home.community.CommunityTabFragment
import app.home.game.HomeTabGameFragment
import app.home.HomeFragment
import app.choice.SubscribeTabFragment
import home.solrerix.HomeTabSolreRixFragment
import app.ui.base.BaseFragment
import app.util6.StatusBarUtils
import app.util6.WebViewUtils
import app.viewbinding.FragmentHomeTabParentBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.choice.BgGradient
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.TabType
import com.meta.box.ui.web.WebFragment
import com.meta.box.util.extension.setSize
import kotlin.jvm.internal.AppHelpers
import okhttp3.HttpUrl.Companion.toHttpUrl
import web.nav.WebFragmentArgs

class HomeTabContentFragment : BaseFragment() {

    override val binding: FragmentHomeTabParentBinding by FragmentViewBindingProperty(this) {
        FragmentHomeTabParentBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_home_tab_parent,
                null,
                false
            )
        )
    }
    /**
     * Stays null when the arguments hold no ChoiceTabInfo under "EXTRA_KEY_DATA"; in that case no
     * child fragment is ever added.
     */
    private var tabInfo: ChoiceTabInfo? = null
    /**
     * Together with tabType, this decides whether the top spacer collapses to zero height.
     */
    private var translucentToolBar: Boolean = false
    private var tabType: String? = null
    /**
     * In pixels: status bar height plus tabHeight. It is recomputed on every updateTabContent call
     * and also converted to dp for the H5 URL.
     */
    private var contentTopInset: Int = 0

    /**
     * Default used when no tab info arrives; colors that fail to parse fall back to the
     * color_home_new_bg resource.
     */
    private var bgGradient: BgGradient = BgGradient()
    /**
     * Default in pixels; onCreate overwrites it from "EXTRA_TAB_HEIGHT".
     */
    private var tabHeight: Int = AppHelpers.dpToPx(94)
    fun getBinding10(): FragmentHomeTabParentBinding = binding

    override fun getPageName(): String {
        return "HomeTabContentFragment"
    }

    override fun initView() {
        updateTabContent()
    }

    override fun loadFirstData() {
    }

    fun updateTabContent() {
        // Example: a status bar of 72 px and a tab height of 282 px give an inset of 354 px.
        contentTopInset = StatusBarUtils.getStatusBarHeight(requireContext()) + tabHeight
        binding.spaceTop.setSize(
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = if (translucentToolBar && "H5" == tabType) {
                0
            } else {
                contentTopInset
            }
        )
        // The root uses the end color and the flat top view uses the start color. The gradient
        // view blends start into end from top to bottom, so the two meet seamlessly.
        binding.root.setBackgroundColor(getBgColor(R.color.color_home_new_bg, bgGradient.end))
        binding.viewTopBg.background =
            ColorDrawable(getBgColor(R.color.color_home_new_bg, bgGradient.start))
        binding.viewTopBgGradient.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(
                getBgColor(R.color.color_home_new_bg, bgGradient.start),
                getBgColor(R.color.color_home_new_bg, bgGradient.end)
            )
        }

        // All fragment changes go into this one transaction, and commitNow runs it before the
        // method returns.
        val transaction = childFragmentManager.beginTransaction()
        val fragType = tabInfo?.type ?: ""
        val tabInfoId = tabInfo?.id ?: "0"
        // Example: type "H5" with id "12" gives "home_tab_H5_12". Missing tab info gives
        // "home_tab__0".
        val tag = "home_tab_${fragType}_${tabInfoId}"
        val findFragment = childFragmentManager.findFragmentByTag(tag)
        if (findFragment != null) {
            // A reused web tab reloads its page on every update; show makes it visible again if it
            // had been hidden.
            if (findFragment is WebFragment) findFragment.reloadWebView()
            transaction.show(findFragment)
        } else {
            val tabInfo = this.tabInfo
            // Unknown tab types map to no enum value and therefore to no fragment
            val fragment = if (tabInfo == null) null else when (
                try {
                    // enumValueOf needs an exact, case-sensitive match of the constant name, so
                    // "h5" would throw and be caught.
                    enumValueOf<TabType>(tabInfo.type)
                } catch (e: IllegalArgumentException) {
                    null
                }
            ) {
                TabType.H5 -> {
                    val fragment = WebFragment()
                    val url = tabInfo.target
                    val urlTitle = tabInfo.name
                    var finalUrl = url
                    val density = requireContext().resources.displayMetrics.density
                    // Converts pixels to dp and truncates. Example: 354 px at density 3.0 gives
                    // 118.
                    val translucentTopHeight = (contentTopInset / density).toInt()
                    // Non-HTTP targets are passed to the WebFragment unchanged.
                    if (WebViewUtils.isHttpUrl(url)) {
                        val replace = url.replace("#", "/%23/").toHttpUrl().newBuilder()
                            .addQueryParameter("source", "home_tab")
                            .addQueryParameter(
                                "isTranslucentTop",
                                translucentToolBar.toString()
                            )
                            .addQueryParameter(
                                "translucentTopHeight",
                                translucentTopHeight.toString()
                            )
                            .build().toString()
                        finalUrl = replace.replace("/%23/", "#")
                    }
                    fragment.apply {
                        // The page title comes from the tab name, the status bar is hidden, the
                        // source is "home", and the web lifecycle is enabled.
                        arguments = WebFragmentArgs(
                            finalUrl,
                            null,
                            urlTitle,
                            false,
                            null,
                            true,
                            showStatusBar = false,
                            from = "home",
                            needWebLifecycle = true,
                        ).toBundle()
                    }
                }

                TabType.NATIVE -> {
                    // Exact string match on the target. An unlisted target yields null and leaves
                    // the container empty.
                    when (tabInfo.target) {
                        "SUBSCRIBE" ->
                            SubscribeTabFragment().apply {
                                // The subscribe, TS zone, game and subscribe-board fragments
                                // receive the tab info. RECOMMEND and COMMUNITY receive none.
                                arguments = bundleOf(
                                    "KEY_TAB_INFO" to tabInfo
                                )
                            }

                        "RECOMMEND" ->
                            HomeFragment.getDefaultHomeFragment(3)

                        "TS_ZONE" ->
                            HomeTabSolreRixFragment().apply {
                                arguments = bundleOf(
                                    "KEY_TAB_INFO" to tabInfo
                                )
                            }

                        "GAME" ->
                            HomeTabGameFragment.newInstance(tabInfo, 1)

                        "HOT_GAME" ->
                            HomeTabGameFragment.newInstance(tabInfo, 2)

                        "SUBSCRIBE_BOARD" ->
                            HomeSubscribeBoardFragment().apply {
                                arguments = bundleOf(
                                    "KEY_TAB_INFO" to tabInfo
                                )
                            }

                        "COMMUNITY" -> {
                            CommunityTabFragment.newInstance(2)
                        }

                        else -> null
                    }
                }

                else -> null
            }
            // With no fragment the transaction is still committed, but it holds no add.
            fragment?.let {
                transaction.add(R.id.fl_container, it, tag)
            }
        }
        transaction.commitNow()
    }

    fun onTabShown() {}

    fun onTabHidden() {}

    /**
     * Returns true no matter what translucentToolBar holds.
     */
    fun isStatusBarTranslucent(): Boolean = true

    // The fallback color is resolved up front and used when the string is not a valid color
    private fun getBgColor(colorRes: Int, bgColor: String): Int {
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". Malformed input
        // throws, and runCatching turns that into the resource color.
        return runCatching {
            Color.parseColor(bgColor)
        }.getOrDefault(ContextCompat.getColor(requireContext(), colorRes))
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or a value of another type gives null, and the fields keep their defaults.
        val tabInfo = arguments?.getSerializable("EXTRA_KEY_DATA") as? ChoiceTabInfo
        if (tabInfo != null) {
            this.tabInfo = tabInfo
            this.bgGradient = tabInfo.bgGradientColor
            this.translucentToolBar = tabInfo.translucentToolBar
            this.tabType = tabInfo.type
        }
        // Falls back to the same default when the arguments or the key are absent.
        this.tabHeight = arguments?.getInt("EXTRA_TAB_HEIGHT", AppHelpers.dpToPx(94)) ?: AppHelpers.dpToPx(94)
    }
}
