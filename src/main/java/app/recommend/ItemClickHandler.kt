/*
 * Handles a tap on a recommend feed row by choosing a destination from the item's type, then from
 * its style, and afterwards reports the item through the fragment's analytics observer. Collection
 * types open their own screens. Style 0 opens game detail, and style 1 opens a post either
 * natively or as a web page with tracking query parameters. Styles 2 and 3 go to the fragment's ad
 * handling, and style 5 opens the item's cdnUrl. The item is read from homeAdapter by position,
 * not from the adapter argument.
 */
package app.recommend

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.recommend.RecommendFragment
import app.editor.MainThreadBundleAction
import feed.InFeedAdController
import logging.Logger2
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.util6.WebViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemClickHandler(private val fragment: RecommendFragment) :
    (BaseQuickAdapter<RecommendGameInfo, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<RecommendGameInfo, *>, view: View, position: Int) {
        val item = fragment.homeAdapter.getItem(position)
        // Rows whose id InFeedAdController.canLoad accepts get no navigation and no report.
        if (InFeedAdController.canLoad(item.id)) return
        // Falls back to an empty ResIdBean when there is no analytics observer or it yields null,
        // so the navigation calls below always get a bean.
        val resIdBean =
            fragment.analyticsObserver?.getRecommendResId(item, position, 3001)
                ?: ResIdBean()
        when {
            item.type == "set" -> {
                fragment.openDefaultLink()
            }
            item.type == "newSet" -> {
                // 新合集
                fragment.findNavController().navigate(
                    R.id.subscribeListFragment,
                    Bundle().apply {
                        putLong("id", item.id)
                        // The title is null when the item has no mixGamesCover or no collection.
                        putString("title", item.mixGamesCover?.collection?.name)
                    },
                    null
                )
            }
            item.type == "ugc-set" -> {
                CommunityNav.navigateUGCCollection(fragment)
            }
            else -> {
                // Styles other than 0, 1, 2, 3 and 5 navigate nowhere but are still reported
                // below.
                when (item.style) {
                    0 -> {
                        GameDetailNavigator.navigateToGameDetail(
                            fragment,
                            item.id,
                            resIdBean,
                            item.packageName,
                            item.cdnUrl,
                            item.iconUrl,
                            item.displayName,
                            autoDownloadGame = true,
                        )?.let {
                            // A non-null result from the navigator is wrapped in
                            // MainThreadBundleAction and handed to bundleCallback to run on the
                            // main thread.
                            fragment.feedViewModel.bundleCallback.runOnMainThread(MainThreadBundleAction(it))
                        }
                    }
                    1 -> {
                        // Returning here when the post or its postId is null also skips the report
                        // at the end of invoke.
                        val book = item.post ?: return
                        val postId = book.postId ?: return
                        val webUrl = item.post?.webUrl
                        if (webUrl.isNullOrEmpty()) {
                            CommunityNav.openArticleDetail(
                                fragment,
                                postId,
                                0L,
                                null,
                                null,
                                null,
                                3001,
                                4901,
                                item.reqId,
                                "10"
                            )
                        } else {
                            var url = item.post?.webUrl!!
                            if (WebViewUtils.isHttpUrl(url)) {
                                val build = url.replace("#", "/%23/")
                                    .toHttpUrl()
                                    .newBuilder()
                                url = build
                                    .addQueryParameter("resid", item.post?.postId)
                                    .addQueryParameter("show_categoryid", "4901")
                                    .addQueryParameter("requestid", item.reqId)
                                    .build()
                                    .toString()
                                    .replace("/%23/", "#")
                            }

                            // Non-http URLs reach this call unchanged; the ResIdBean is passed
                            // with category 4901 set.
                            WebNavigator.openWebPage(
                                fragment = fragment,
                                url = url,
                                resIdBean = resIdBean.setCategoryID(4901)

                            )

                        }
                    }

                    2 -> {
                        fragment.handleAdClick(item)
                    }
                    3 -> {
                        fragment.handleAdClick(item)
                    }
                    5 -> {
                        // A null or empty cdnUrl only logs, so no blank page is opened.
                        if (item.cdnUrl.isNullOrEmpty()) {
                            Logger2.log("operating activity url is null")
                        } else {
                            WebNavigator.openWebPage(
                                fragment = fragment,
                                url = item.cdnUrl ?: ""
                            )
                        }
                    }
                }
            }
        }
        // Runs after every branch that did not return, passing the view model's loadStep and
        // feedTabId with id 3001.
        fragment.analyticsObserver?.reportRecommendShow(
            item,
            position,
            fragment.recommendViewModel.loadStep,
            fragment.recommendViewModel.feedTabId,
            3001
        )
    }
}
