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
        // bgColor defaults to 0 here but to -1 in openWebPage.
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
        // The title is always shown; the remaining openWebPage arguments take their defaults.
        openWebPage(
            fragment, h5PageConfig.title, h5PageConfig.url, true,
            navigationBarDividerColor = navigationBarDividerColor, isCommunity = isCommunity, bgColor = bgColor,
            navOption = navOption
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
        navOption: NavOptions? = null
    ) {
        // An unparsable url is only reported as a caught exception; the page still opens with the
        // same url.
        runCatching { url.toHttpUrl() }.exceptionOrNull()?.let {
            CrashReport.postCatchedException(it)
        }
        // A host that is not MainActivity gives null here, which falls through to fragment
        // navigation.
        val activity = fragment.activity as? MainActivity
        when {
            // This branch carries only url, status, title, showTitle and pkg; colors, resIdBean,
            // navOption and the other flags are dropped.
            activity != null && activity.navController == null -> {
                val intent = Intent(activity, WebActivity::class.java)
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
                // status is passed as the page key.
                val bundle = WebFragmentArgs(
                    url = url,
                    key = status,
                    title = title,
                    showTitle = showTitle,
                    pkg = pkg,
                    needReCreateH5 = needReCreateH5,
                    isMetaAppShare = isMetaAppShare,
                    needWebLifecycle = needWebLifecycle,
                    from = from,
                    navigationBarDividerColor = navigationBarDividerColor,
                    navigationBarBgColor = bgColor,
                    isCommunity = isCommunity,
                    resIdBean = resIdBean,
                ).toBundle()
                navOption?.shouldRestoreState()
                fragment.findNavController().navigate(
                    R.id.web,
                    bundle,
                    navOption
                )
            }
        }
    }
}
