package app.groupshare

import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment
import com.meta.box.ui.main.MainActivity
import app.splash.HotSplashLifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import timber.log.Timber

/*
 * The branch of ItemClickListener that nothing in the app creates (the floating ball's game list,
 * any kind but 0), split out unchanged so the called branch compiles; see README.
 */
class ItemClickListenerUncalled(
    val fragment: Fragment,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                fragment as FloatingGamesFragment
                with(fragment) {
                    // This is set before any branch, so it stays set even when no navigation
                    // happens.
                    HotSplashLifecycle.needAddScene = true
                    Timber.d("setOnGameItemClick $position")
                    val data = gamesAdapter.getItem(position) as RecommendGameInfo

                    Timber.d("setOnGameItemClick data.style=${data.style} ${data.displayName}")
                    val context = fragment.context
                    // A "set" type wins over style. Styles outside 0 to 3 navigate nowhere but are
                    // still reported below.
                    if (data.type == "set") {
                        fragment.openGameOrRetry()
                    } else if (data.style == 0) {
                        Timber.d("openGameDetail context=$context")
                        // A detached fragment has a null context, so navigation is skipped while
                        // analytics still run.
                        context?.let { context ->
                            val gameId = data.id
                            val packageName = data.packageName
                            val pkgFrom = gamePkg.value
                            val intent = Intent(context, MainActivity::class.java)
                            // CLEAR_TOP reuses an existing MainActivity in the task instead of
                            // stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("KEY_JUMP_ACTION", 11)
                            intent.putExtra("KEY_GAME_ID", gameId)
                            intent.putExtra("KEY_GAME_PACKAGE_NAME", packageName)
                            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", pkgFrom)
                            intent.putExtra("KEY_FROM_GAME_IS_TS", false)
                            intent.putExtra("KEY_CATEGORY_ID", 9001)
                            context.startActivity(intent)
                        }
                    } else if (data.style == 1) {
                        // With no postId the whole with block returns, so no click event is
                        // reported either.
                        val resId = data.post?.postId ?: return@with
                        context?.let { context ->
                            val intent = Intent(context, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("KEY_JUMP_ACTION", 14)
                            intent.putExtra("KEY_RES_ID", resId)
                            intent.putExtra("KEY_GAME_ID", 0L)
                            intent.putExtra("KEY_CATEGORY_ID", 9001)
                            context.startActivity(intent)
                        }
                    } else if (data.style == 2) {
                        fragment.onRecommendClick(data)
                    } else if (data.style == 3) {
                        fragment.onRecommendClick(data)
                    }
                    // Without an analytics observer no click or ad event is sent.
                    analyticsObserver?.apply {
                        val reqCount = fragment.viewModel.reqCount
                        val libra = fragment.viewModel.libra
                        val resIdBean = buildResIdBean(index = position, data = data)

                        // adapterPos is 1-based, so position 0 is reported as 1.
                        val params = hashMapOf(
                            "gPackageName" to data.packageName,
                            "reqCount" to reqCount,
                            "libra" to libra,
                            "adapterPos" to position + 1,
                            "video_id" to (data.video?.id ?: ""),
                            "icon_type" to (data.type ?: ""),
                            "displayName" to (data.displayName.orEmpty()),
                            "postid" to (data.post?.postId.orEmpty()),
                            "adid" to (data.homeAdInfo?.adId ?: ""),
                        )
                        // Cached params for this package override same-named keys above.
                        tempMaps[data.packageName]?.let {
                            params.putAll(it)
                        }
                        // ResId params are added last and win any key clash.
                        params.putAll(ResIdUtils.buildReportParams(resIdBean, false))

                        // A copy is sent, so removing serv_extras leaves params intact for the ad
                        // report.
                        EventTracker.trackEvent(EventCatalog.FEED_ITEM_CLICK, HashMap<String, Any>().apply {
                            putAll(params)
                            remove("serv_extras")
                        })

                        // Ad items also report an ad click, with from_type removed from that copy
                        // only.
                        if (data.fromAdType()) {
                            val event = EventCatalog.FEED_AD_CLICK
                            AdReporter.report(
                                event,
                                HashMap<String, Any>().apply {
                                    putAll(params)
                                    remove("from_type")
                                },
                                data.packageName,
                                resIdBean,
                                null,
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
