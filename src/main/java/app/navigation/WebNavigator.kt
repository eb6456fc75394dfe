/*
 * Opens web pages from a fragment. Three entry points take the title and url of an
 * H5PageConfigItem and pass them to openWebPage with different extra options. openWebPage reports
 * a url that OkHttp cannot parse as a caught exception but still opens it. It then either starts
 * WebActivity or navigates to the in-app web destination. The choice depends only on whether the
 * host activity is a MainActivity without a navigation controller.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.web.WebActivity
import com.tencent.bugly.crashreport.CrashReport
import okhttp3.HttpUrl.Companion.toHttpUrl
import web.nav.WebActivityArgs
import web.nav.WebFragmentArgs

/**
 * Web/H5 页面导航
 */
object WebNavigator {

    /** 打开 H5 配置页 */
    fun openH5Page(
        fragment: Fragment,
        h5PageConfig: H5PageConfigItem,
        navigationBarDividerColor: Int = -1,
        isCommunity: Boolean = false,
        bgColor: Int = 0
    ) {
        // Passes null options. showDivider is left to its default, so it follows the divider
        // colour.
        openH5PageWithOptions(fragment, h5PageConfig, navigationBarDividerColor, isCommunity, bgColor, null)
    }

    /** 使用指定 [NavOptions] 打开 H5 配置页 */
    fun openH5PageWithOptions(
        fragment: Fragment,
        h5PageConfig: H5PageConfigItem,
        navigationBarDividerColor: Int = -1,
        isCommunity: Boolean = false,
        bgColor: Int = 0,
        navOption: NavOptions?
    ) {
        // showDivider is not passed, so it is derived: a divider colour of -1 hides the divider
        // and any other value shows it. textZoom stays -1.
        openWebPage(
            fragment, h5PageConfig.title, h5PageConfig.url, true,
            navigationBarDividerColor = navigationBarDividerColor, isCommunity = isCommunity, bgColor = bgColor,
            navOption = navOption
        )
    }

    /** 打开 H5 配置页，指定文字缩放与标题栏分隔线 */
    fun openWeb(
        fragment: Fragment,
        h5PageConfig: H5PageConfigItem,
        textZoom: Int = -1,
        showDivider: Boolean = false,
        dividerColor: Int = -1,
    ) {
        // Unlike the other two entry points, this one passes showDivider explicitly, so a set
        // dividerColor with showDivider false still hides the divider. isCommunity and bgColor
        // keep their defaults.
        openWebPage(
            fragment, h5PageConfig.title, h5PageConfig.url, true,
            navigationBarDividerColor = dividerColor, textZoom = textZoom, showDivider = showDivider
        )
    }

    /** 打开 Web 页面：主界面无导航控制器时启动 [WebActivity]，否则导航到 Web 页 */
    fun openWebPage(
        fragment: Fragment,
        title: String? = null,
        url: String,
        showTitle: Boolean = true,
        pkg: String? = null,
        status: String? = null,
        needReCreateH5: Boolean = false,
        isMetaAppShare: Boolean = false,
        from: String = "inner",
        needWebLifecycle: Boolean = true,
        navigationBarDividerColor: Int = -1,
        isCommunity: Boolean = false,
        bgColor: Int = -1,
        resIdBean: ResIdBean? = null,
        navOption: NavOptions? = null,
        textZoom: Int = -1,
        showDivider: Boolean = navigationBarDividerColor != -1,
    ) {
        // A malformed url is only reported, never rejected; the same string is still used below.
        runCatching { url.toHttpUrl() }.exceptionOrNull()?.let {
            CrashReport.postCatchedException(it)
        }
        val activity = fragment.activity as? MainActivity
        when {
            // Only a MainActivity with no nav controller takes the activity path. Any other host,
            // including a missing activity, goes to the navigation branch.
            activity != null && activity.navController == null -> {
                val intent = Intent(activity, WebActivity::class.java)
                // The activity receives only url, status, title, showTitle and pkg. Options such
                // as navOption, resIdBean, textZoom and the divider settings are dropped on this
                // path.
                intent.putExtras(
                    WebActivityArgs(
                        url,
                        status,
                        title,
                        showTitle,
                        pkg
                    ).toBundle()
                )
                activity.startActivity(intent)
            }

            else -> {
                // status is passed as the status bar colour. The web page has no argument for
                // needReCreateH5 or bgColor, so those two are not passed on.
                val bundle = WebFragmentArgs(
                    url = url,
                    statusBarColor = status,
                    title = title,
                    showTitle = showTitle,
                    gamePackageName = pkg,
                    isMetaAppShare = isMetaAppShare,
                    needWebLifecycle = needWebLifecycle,
                    from = from,
                    dividerColor = navigationBarDividerColor,
                    showDivider = showDivider,
                    textZoom = textZoom,
                    isCommunity = isCommunity,
                    resIdBean = resIdBean,
                ).toBundle()
                // When navOption is null, the destination is opened without extra options.
                fragment.findNavController().navigate(
                    R.id.web,
                    bundle,
                    navOption
                )
            }
        }
    }
}
