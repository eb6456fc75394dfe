/*
 * Sends a click on an editor's-choice card item to its destination and reports it.
 * onChoiceGameClick builds a ResIdBean and a source-area map and merges them with card and item
 * fields into one click event. It then branches on the item's numeric type to open a game detail
 * page, a landing link, a community page or a post, or else reports an unsupported type and shows
 * an upgrade toast. openLink is the shared landing step: web URLs open the in-app web page, and
 * other strings go to the deep-link handler.
 */
package app.choice.tab

import android.net.Uri
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import app.pandora.AppHelper.buildResIdBean
import app.pandora.AppHelper.createSourceAreaMap
import deeplink.MetaDeepLink
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.function.analytics.resid.ResIdUtils

/**
 * 编辑精选游戏跳转导航类
 * 统一处理游戏和落地页的点击跳转逻辑
 */
object ChoiceGameNavigator {
    /**
     * 处理精选游戏点击事件
     * @param fragment 来源 Fragment
     * @param cardInfo 卡片信息
     * @param subInfo 游戏信息
     * @param source 来源标识
     * @param position 位置索引
     * @param tabIndex tab 索引
     */
    fun onChoiceGameClick(
        fragment: Fragment,
        cardInfo: ChoiceCardInfo,
        subInfo: ChoiceGameInfo,
        source: String,
        position: Int,
        tabIndex: Int,
    ) {
        // 构建 ResIdBean
        val resIdBean = buildResIdBean(subInfo.id.toString(), subInfo, tabIndex)

        // 构建埋点 extraMap
        val extraMap = createSourceAreaMap(position, source)
        // buildResIdBean may leave gameId null or empty, so the item id is written in here before
        // the report params are built from the bean.
        if (resIdBean.gameId.isNullOrEmpty()) {
            resIdBean.gameId = subInfo.id.toString()
        }

        // 埋点上报
        val eventParams =
            ResIdUtils.buildReportParams(resIdBean, false).apply {
                // These item and card fields overwrite any same-named keys from buildReportParams,
                // and the extraMap merge below runs last, so its keys win over all of them.
                put("packageName", subInfo.packageName)
                put("content_type", subInfo.type)
                put("content_id", subInfo.id)
                put("card_id", cardInfo.cardId)
                put("card_name", cardInfo.cardName)
                put("content_style", cardInfo.cardType)
                // The cast only changes the map's type for putAll, and an empty source-area map is
                // skipped.
                @Suppress("UNCHECKED_CAST")
                if (extraMap.isNotEmpty()) putAll(extraMap as Map<String, Any>)
            }
        // The click is reported before any navigation, so it is sent even when the branch below
        // ends in a not-found or upgrade toast.
        EventTracker.trackWithMap(EventCatalog.talvoLorItemClick, eventParams)

        // Types 1 and 128 make the same game-detail call: an item that is not online is opened
        // with activeStatus "SUBSCRIBED", and an online one with null.
        when (subInfo.type) {
            1 -> {
                // 游戏跳转
                GameDetailNavigator.navigateToGameDetail(
                    fragment = fragment,
                    gameId = subInfo.id,
                    resIdBean = resIdBean,
                    packageName = subInfo.packageName,
                    params = extraMap,
                    activeStatus = if (subInfo.isGameOnline()) null else "SUBSCRIBED",
                )
            }

            2 -> {
                // 落地页跳转
                val context = fragment.requireContext()
                // A null router shows the link-not-found toast; any non-null router, even an empty
                // one, is passed to openLink.
                subInfo.router?.let { router ->
                    openLink(fragment, subInfo.title, router)
                } ?: ToastUtil2.showToastIfNotEmpty(context.getString(R.string.link_not_found))
            }

            // Types 32 and 64 pass contentId, not id, to the community pages.
            32 -> {
                // 论坛详情页跳转
                CommunityNav.openPrireNixMain(
                    fragment = fragment,
                    prireNixId = subInfo.contentId,
                )
            }

            64 -> {
                // 帖子详情页跳转
                CommunityNav.openArticleDetail(
                    fragment = fragment,
                    resId = subInfo.contentId,
                    categoryId = 4823,
                    source = "13",
                )
            }

            128 -> {
                // 游戏跳转
                GameDetailNavigator.navigateToGameDetail(
                    fragment = fragment,
                    gameId = subInfo.id,
                    resIdBean = resIdBean,
                    packageName = subInfo.packageName,
                    params = extraMap,
                    activeStatus = if (subInfo.isGameOnline()) null else "SUBSCRIBED",
                )
            }

            else -> {
                // 不支持的类型，上报并提示升级版本
                val pkg = subInfo.packageName
                // This branch builds its own map without extraMap: packageName, displayName (""
                // when null), the card and item fields, and then the ResIdBean params, which
                // override any shared key.
                val eventParamsForDefault =
                    hashMapOf<String, Any?>("packageName" to pkg).apply {
                        put("displayName", subInfo.displayName ?: "")
                        put("content_type", subInfo.type)
                        put("content_id", subInfo.id)
                        put("card_id", cardInfo.cardId)
                        put("card_name", cardInfo.cardName)
                        put("content_style", cardInfo.cardType)
                        putAll(ResIdUtils.buildReportParams(resIdBean, false))
                    }
                EventTracker.trackWithMap(EventCatalog.talvoLorItemUnsupported, eventParamsForDefault)
                ToastUtil2.showToastIfNotEmpty(fragment.requireContext().getString(R.string.low_app_version_tips))
            }
        }
    }

    /**
     * 跳转到落地页 H5 或 DeepLink
     * @param fragment 来源 Fragment
     * @param title H5 标题
     * @param url 跳转 URL
     */
    fun openLink(
        fragment: Fragment,
        title: String?,
        url: String,
    ) {
        if (url.startsWith("http://", ignoreCase = true) or url.startsWith("https", ignoreCase = true)) {
            WebNavigator.openWebPage(fragment, title = title, url = url)
        } else {
            // Other links are parsed into a Uri and handled with the fragment's activity, so the
            // fragment must still be attached; the callback logs the url and shows the low-version
            // toast.
            MetaDeepLink.handle(
                activity = fragment.requireActivity(),
                fragment = fragment,
                data = Uri.parse(url),
                callback = { uri -> Logger2.d("无法通过DeepLink进行跳转， %s", url)
                    ToastUtil2.showToastRes(R.string.low_app_version_tips) },
            )
        }
    }
}
