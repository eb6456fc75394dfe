/*
 * Builds argument bundles for the community, publishing, user-page and multi-game screens and
 * passes them to the calling fragment's NavController. The one exception is posting from an
 * activity, which goes through an Intent to MainActivity instead. Publishing is layered:
 * navigateToPostOrRule checks real-name binding and any posting ban, then opens either the publish
 * page through openPublishPost or the post-rule page first, depending on a stored flag. Both
 * publish paths fall back to openCommunityRule to show when a ban ends. Account, lock-manager and
 * key-value store instances are fetched from the Koin global context when needed, and the store is
 * resolved only once through a lazy property.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import evretro.CircleMultiGameFragmentArgs
import app.tellevio.TelleVioFragmentArgs
import app.fans.UserFansTabFragmentArgs
import app.kv.MetaKVStore
import logging.Logger2
import app.splash.HotSplashLifecycle
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.community.post.PublishPostFragmentArgs
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.util.extension.currentDestinationId
import com.meta.box.util.extension.unwrapActivity
import org.koin.core.context.GlobalContext

/**
 * 社区 / 用户主页模块跳转工具。
 */
internal object CommunityNav {

    /** 粉丝 / 关注 tab Fragment。 */
    fun openUserFans(
        fragment: TelleVioFragment,
        jump2Fans: Boolean,
        userName: String?,
        uuidOther: String,
        followCount: Long,
        fansCount: Long,
    ) {
        // This call takes a TelleVioFragment, not just any Fragment.
        val args = UserFansTabFragmentArgs(
            uuidOther = uuidOther,
            followCount = followCount,
            fansCount = fansCount,
            jump2Fans = jump2Fans,
            userName = userName,
        )
        // No NavOptions are given, so the back stack is left as is, and the argument keys come
        // from the generated UserFansTabFragmentArgs.
        fragment.findNavController().navigate(
            R.id.userFansTabFragment,
            args.toBundle(),
            null,
        )
    }

    /**
     * Posting does not navigate inside the current graph. It starts MainActivity with jump action
     * 17 and puts the publish arguments, built with PublishPostFragmentArgs, in KEY_EXTRA_BUNDLE.
     * The gameId goes in as a string, for example 42L becomes "42", and a null image list stays
     * null instead of becoming an empty array.
     */
    fun startPostActivity(
        activity: Activity,
        gameId: Long,
        prireNixId: String?,
        blockId: String? = null,
        gameBean: UgcGameBean? = null,
        images: ArrayList<String>? = null,
        source: String? = null,
        historyShareInfo: GameDetailShareInfo? = null,
        // Named by the screenshot share dialog's call only (it passes null); a non-null value
        // travels in the publish arguments' extra bundle under its own name.
        extServiceChannel: String? = null,
    ) {
        // The source and history share info go in as separate top-level extras, not inside the
        // publish bundle, so the receiving side must read them from the Intent itself.
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra("KEY_JUMP_ACTION", 17)
            .putExtra(
                "KEY_EXTRA_BUNDLE",
                PublishPostFragmentArgs(
                    gameId.toString(),
                    prireNixId = prireNixId,
                    ugcGameBean = gameBean,
                    images = images?.toTypedArray(),
                    articleBlockId = blockId,
                    extra = extServiceChannel?.let { Bundle().apply { putString("extServiceChannel", it) } },
                ).toBundle(),
            )
            .putExtra("KEY_JUMP_SOURCE", source)
            .putExtra("KEY_SHARE_DATA", historyShareInfo)
        // FLAG_ACTIVITY_NEW_TASK is added only when unwrapActivity yields null, because Android
        // requires this flag when an activity is started from a context that is not an activity.
        if (activity.unwrapActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    /**
     * The bundle is built by hand, so its mixed key spellings (gameId, package_name, is_ts_game,
     * category_id) must match the destination's argument names exactly. A gameId that is left out
     * is sent as 0.
     */
    fun openPrireNixMain(
        fragment: Fragment,
        gameId: Long = 0L,
        prireNixId: String?,
        blockId: String? = null,
        isTsGame: Boolean = false,
        packageName: String? = null,
        isFromUgcDetail: Boolean = false,
        categoryId: String? = null,
        navOptions: NavOptions? = null,
    ) {
        Logger2.d("prireNixNeedRemoveSplash true")
        // The splash flag is set before navigate is called, so it is already true when the
        // destination is created, and nothing in this method clears it again.
        HotSplashLifecycle.prireNixNeedRemoveSplash = true
        val args = Bundle().apply {
            putLong("gameId", gameId)
            putString("prireNixId", prireNixId)
            putString("blockId", blockId)
            putString("package_name", packageName)
            putBoolean("is_ts_game", isTsGame)
            putBoolean("isFromUgcDetail", isFromUgcDetail)
            putString("category_id", categoryId)
        }
        fragment.findNavController().navigate(R.id.prireNixMainFragment, args, navOptions)
    }

    fun openArticleDetail(
        fragment: Fragment,
        resId: String,
        gameId: Long = 0L,
        content: String? = null,
        commentId: String? = null,
        replyId: String? = null,
        categoryId: Int,
        categoryId2: Int? = null,
        reqId: String? = null,
        source: String,
        prireNixName: String? = null,
        blockId: String? = null,
        from: String? = null,
    ) {
        // The analytics map always carries source and resid. The other keys are added only when
        // they have a value, except from and show_categoryid, which are always set.
        val map = hashMapOf<String, Any>(
            "source" to source,
            "resid" to resId,
        )
        // isNullOrEmpty means an empty name is left out of the event, just like null.
        if (!prireNixName.isNullOrEmpty()) {
            map["gamecirclename"] = prireNixName
        }
        if (!blockId.isNullOrEmpty()) {
            map["blockid"] = blockId
        }

        // toString on a null from stores the text "null", so this key is present in every event.
        map["from"] = from.toString()
        // The shown category prefers categoryId2. For example, categoryId 3 with categoryId2 null
        // gives 3, and categoryId 3 with categoryId2 5 gives 5.
        map["show_categoryid"] = categoryId2 ?: categoryId
        // The event is tracked before navigation, so it is recorded even if navigate then fails.
        EventTracker.trackWithMap(EventCatalog.ARTICLE_DETAIL_SHOW, map)

        val args = Bundle().apply {
            putString("resId", resId)
            putLong("gameId", gameId)
            putString("content", content)
            putString("commentId", commentId)
            putString("replyId", replyId)
            putInt("categoryId", categoryId)
            // categoryId2 travels as a String while categoryId is an Int. For example, 5 becomes
            // "5", and null is stored as a null string.
            putString("categoryId2", categoryId2?.toString())
            putString("reqId", reqId)
        }
        fragment.findNavController().navigate(R.id.articleDetail, args, null)
    }

    /**
     * Shows the community rule dialog. The time value is passed through unchanged under the key
     * "time", and the publish paths use it to carry the ban's end time.
     */
    fun openCommunityRule(fragment: Fragment, time: Long) {
        fragment.findNavController().navigate(
            R.id.communityRuleDialogFragment,
            Bundle().apply { putLong("time", time) },
            null,
        )
    }

    /**
     * Opens the publish page, or a blocking dialog instead of it. The checks run only when forbid
     * is true; navigateToPostOrRule passes false because it has already made the same checks
     * itself.
     */
    fun openPublishPost(
        fragment: Fragment,
        forbid: Boolean,
        forbidStatusBean: ForbidStatusBean?,
        resId: String?,
        prireNixId: String?,
        prireNixName: String? = null,
        articleContent: String? = null,
        articleTitle: String? = null,
        articleCategoryName: String? = null,
        articleBlockId: String? = null,
        gameBean: GameBean? = null,
        ugcGameBean: UgcGameBean? = null,
        imageList: List<String>? = null,
        extraMap: Bundle? = null,
        popUpTo: Int = R.id.prireNixMainFragment,
        isPopUpToInclusive: Boolean = false,
    ) {
        // When the account is not bound, the real-name dialog is shown and the method returns
        // before any navigation happens.
        if (forbid && !GlobalContext.get().get<AccountInteractor>().isBound()) {
            AppraiseRealNameHelper.showAppraiseRealNameDialog(
                fragment,
                fragment.currentDestinationId,
                13,
                "community",
                fragment.getString(R.string.appraise_need_real_name_for_community),
            )
            return
        }

        // A null bean or a null or non-positive endQuitTime counts as no ban. For example, forbid
        // true with endQuitTime 0 goes on to the publish page, while endQuitTime 1700 opens the
        // rule dialog with 1700.
        if (forbid && (forbidStatusBean?.endQuitTime ?: 0) > 0) {
            // if is forbid to publish post, show the deadline
            openCommunityRule(fragment, forbidStatusBean?.endQuitTime ?: 0)
        } else {
            // Before navigating, the back stack is popped up to popUpTo, which by default is the
            // prireNixMain destination and is kept because the pop is not inclusive. The publish
            // page's own arguments are built the same way as in startPostActivity.
            fragment.findNavController().navigate(
                R.id.publishPost,
                PublishPostFragmentArgs(
                    resId = resId,
                    prireNixId = prireNixId,
                    prireNixName = prireNixName,
                    articleContent = articleContent,
                    articleTitle = articleTitle,
                    // The publish page has no category-name argument, so articleCategoryName is not passed.
                    articleBlockId = articleBlockId,
                    gameBean = gameBean,
                    ugcGameBean = ugcGameBean,
                    images = imageList?.toTypedArray(),
                    extra = extraMap,
                ).toBundle(),
                NavOptions.Builder()
                    .setPopUpTo(popUpTo, isPopUpToInclusive).build(),
            )
        }
    }

    /**
     * Resolved from Koin on the first read of value and then reused for every later call.
     */
    val userStoreLazy: Lazy<MetaKVStore> = lazy { GlobalContext.get().get<MetaKVStore>() }

    /**
     * Returns true only when navigation to the publish page or the post-rule page was issued. It
     * returns false when the real-name dialog or the ban rule was shown instead.
     */
    fun navigateToPostOrRule(
        fragment: Fragment,
        forbidStatusBean: ForbidStatusBean?,
        resId: String?,
        prireNixId: String? = null,
        prireNixName: String? = null,
        articleContent: String? = null,
        articleTitle: String? = null,
        articleCategoryName: String? = null,
        articleBlockId: String? = null,
        gameBean: GameBean? = null,
        ugcGameBean: UgcGameBean? = null,
        imageList: List<String>? = null,
        extraMap: Bundle? = null,
    ): Boolean {
        // if is not real_name authorization, show dialog
        if (!GlobalContext.get().get<AccountInteractor>().isBound()) {
            // Unlike openPublishPost, this binding check runs without any forbid flag, so every
            // unbound account stops here.
            AppraiseRealNameHelper.showAppraiseRealNameDialog(
                fragment,
                fragment.currentDestinationId,
                13,
                "community",
                fragment.getString(R.string.appraise_need_real_name_for_community),
            )
            // Only when the pending package starts with "share." is setCategoryAndPackage(2)
            // called on the helper, before the method returns false.
            if (EditorGameInteractHelper.pendingPackage.startsWith("share.")) {
                EditorGameInteractHelper.setCategoryAndPackage(2)
            }
            return false
        }
        // if is forbid to publish post, show the deadline
        if ((forbidStatusBean?.endQuitTime ?: 0) > 0) {
            openCommunityRule(fragment, forbidStatusBean?.endQuitTime ?: 0)
            return false
        }
        // The flag defaults to false, so a user with no stored value is sent to the post-rule page
        // first. This method only reads the flag and never writes it.
        val hasShownRule = userStoreLazy.value.miscKv.mmkv
            .getBoolean("is_read_post_rule", false)
        if (hasShownRule) {
            // Passing forbid = false keeps openPublishPost from repeating the checks above, and
            // its default popUpTo still applies.
            openPublishPost(
                fragment = fragment,
                forbid = false,
                forbidStatusBean = forbidStatusBean,
                resId = resId,
                prireNixId = prireNixId,
                prireNixName = prireNixName,
                articleContent = articleContent,
                articleTitle = articleTitle,
                articleCategoryName = articleCategoryName,
                articleBlockId = articleBlockId,
                gameBean = gameBean,
                ugcGameBean = ugcGameBean,
                imageList = imageList,
                extraMap = extraMap,
            )
        } else {
            // The post-rule page receives the same publish arguments, so it can forward them to
            // the publish page, and without NavOptions nothing is popped.
            fragment.findNavController().navigate(
                R.id.postRule,
                PublishPostFragmentArgs(
                    resId = resId,
                    prireNixId = prireNixId,
                    prireNixName = prireNixName,
                    articleContent = articleContent,
                    articleTitle = articleTitle,
                    // The publish page has no category-name argument, so articleCategoryName is not passed.
                    articleBlockId = articleBlockId,
                    gameBean = gameBean,
                    ugcGameBean = ugcGameBean,
                    images = imageList?.toTypedArray(),
                    extra = extraMap,
                ).toBundle(),
                null,
            )
        }
        return true
    }

    fun openTelleVio(
        fragment: Fragment,
        source: String,
        uuidOther: String = "",
        initTab: Int = -1,
    ) {
        // Returns silently when the feature toggle is off or the controller lock is active, so
        // callers get no sign that nothing happened.
        if (!PandoraToggle.isOpenPrireNix || GlobalContext.get().get<ControllerLockManager>().isLocked()) return
        // isFromBottomTab is always false here. The defaults of initTab -1 and uuidOther "" are
        // passed through as they are.
        fragment.findNavController().navigate(
            R.id.telleVioFragment,
            TelleVioFragmentArgs(
                initTab = initTab,
                uuidOther = uuidOther,
                source = source,
                isFromBottomTab = false,
            ).toBundle(),
            null,
        )
    }

    fun openMultiGame(categoryId: Int, fragment: Fragment, gameIds: String?) {
        fragment.findNavController().navigate(
            R.id.circleMultiGameFragment,
            CircleMultiGameFragmentArgs(
                gameIds = gameIds,
                categoryId = categoryId,
                isFromUgcDetail = false,
            ).toBundle(),
            null,
        )
    }

    /** UGC 合集：打开完整的 UGC 游戏列表 */
    fun navigateUGCCollection(fragment: Fragment) {
        // The UGC game list destination takes no arguments and no options.
        fragment.findNavController().navigate(R.id.ugcZoneGameList, null, null)
    }

    fun openSolreRixMultiGame(fragment: Fragment, games: String) {
        fragment.findNavController().navigate(
            R.id.solreRixMultiGameFragment,
            Bundle().apply {
                putString("gameIds", games)
                // categoryId is always the fixed 7729, whatever the caller does, and only the game
                // id string varies.
                putInt("categoryId", 7729)
            },
            null,
        )
    }
}
