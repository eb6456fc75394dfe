/*
 * Routes several unrelated callbacks through one object: kind picks the branch and target is cast
 * to whatever type that branch expects. onActivityResult either forwards the result to a lambda
 * (kind 0) or, for any other kind, sends picked media into a conversation. onLoadMore and
 * onConfigureTab also switch on kind, while banner clicks and cache cleanup ignore it. If kind
 * does not match the target's type, the cast throws ClassCastException when the callback fires,
 * not when the object is built.
 */
package androidx.activity.result

import android.app.Activity
import android.net.Uri
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.chat2.ConversationMediaSendListener
import com.luck.picture.lib.basic.PictureSelector
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.ui.friend.conversation.ConversationFragment
import java.io.File
import timber.log.Timber
import app.choice.SubscribeTabFragment
import app.core.SubscribeTracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.archived.ArchivedMyBuildFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.youth.banner.listener.OnBannerListener
import app.archived.ArchivedMyBuildAllFragment
import app.rank.TopTabFragment
import app.rank.TouchHandler
import app.family.match.FamilySyriTorFragment
import app.viewbinding.FireTabBinding
import app.viewbinding.TabTextBinding

/**
 * Shared callback implementation: [kind] selects which behaviour is applied to [target].
 */
class ListenerDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    OnBannerListener<Any?>,
    IDownloadCacheCleanup {

    /**
     * Passes the result through unchanged; the runtime cast before it checks only that target is a
     * one-argument function, not its parameter types.
     */
    private fun dispatchResult(target: (Any?) -> Unit, result: Any?) {
        target(result)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> dispatchResult(target as (Any?) -> Unit, result)
            else -> {
                // Every kind other than 0 needs a ConversationFragment target and an
                // ActivityResult result; anything else throws here.
                val fragment = target as ConversationFragment
                val activityResult = result as ActivityResult
                // Cancelled or failed picks are ignored.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val list = PictureSelector.obtainSelectorList(activityResult.data)
                    // An empty selection sends nothing and logs or tracks no event.
                    if (!list.isEmpty()) {
                        val targetId = fragment.targetId
                        // A null targetId ends handling silently, but a null conversationType
                        // after that throws because of the non-null assertion.
                        if (targetId != null) {
                            val viewModel = fragment.viewModel
                            val tip = fragment.getString(R.string.friend_bot_both)
                            val conversationType = fragment.conversationType!!
                            Timber.d("Conversation onChoosePicturesOrVideo")
                            EventTracker.trackEvent(EventCatalog.CHOOSE_PICTURES_OR_VIDEO, "version" to 2)
                            // A null result from insertIncomingMessage counts as refusal.
                            if (viewModel.insertIncomingMessage(conversationType, targetId, tip) == true) {
                                val uris = ArrayList<Uri>()
                                for (media in list) {
                                    val path = media.availablePath
                                    // Media with a null or empty path are skipped, so three picks
                                    // with one empty path give two Uris, and uris can be empty
                                    // even though list was not.
                                    if (path == null || path.length == 0) {
                                        continue
                                    }
                                    uris.add(Uri.fromFile(File(path)))
                                }
                                // Each field falls back to null when no user info is loaded, and
                                // avatar becomes a Uri only when it is present.
                                val uuid = viewModel.interactor.userInfoLiveData.value?.uuid
                                val nickname = viewModel.interactor.userInfoLiveData.value?.nickname
                                val avatar = viewModel.interactor.userInfoLiveData.value?.avatar
                                // The listener gets the same viewModel, targetId and
                                // conversationType used for the send, so results are reported
                                // against this conversation.
                                MetaCloud.sendImages(
                                    conversationType,
                                    targetId,
                                    uris,
                                    true,
                                    UserInfo(uuid, nickname, avatar?.let { Uri.parse(it) }),
                                    ConversationMediaSendListener(viewModel, targetId, conversationType)
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Kind 8 and the default branch skip loading while their refresh layout is refreshing, so a
     * load-more does not run alongside a refresh; kind 11 always requests replies.
     */
    override fun onLoadMore() {
        when (kind) {
            8 -> {
                val fragment = target as ArchivedMyBuildAllFragment
                val binding = fragment.binding
                if (!binding.refresh.isRefreshing) {
                    fragment.viewModel.loadMore()
                }
            }
            11 -> {
                val dialog = target as AppraiseDetailDialog
                val viewModel = dialog.viewModel
                // Uses the comment id from the dialog's navigation arguments, so replies always
                // load for the comment the dialog was opened with.
                val commentId = dialog.navArgs.commentId
                viewModel.getReplyData(commentId)
            }
            else -> {
                val fragment = target as FamilySyriTorFragment
                val binding = fragment.binding
                if (!binding.refreshLayout.isRefreshing) {
                    fragment.viewModel.loadMore()
                }
            }
        }
    }

    /**
     * Kind is not consulted, so target must always be a SubscribeTabFragment; data that is not a
     * ChoiceGameInfo is ignored.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val target = target as SubscribeTabFragment
        if (data is ChoiceGameInfo) {
            SubscribeTracker.trackItemClick(0, data)
            target.reportSubscribe(data, true)
        }
    }

    /**
     * Kind is not consulted; target must be a DownloadTask or the cast throws.
     */
    override fun cleanup() {
        (target as DownloadTask).cleanupTempFile()
    }

    /**
     * position indexes tabTitles or rankInfos directly, so each list must have at least as many
     * entries as the mediator creates tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            7 -> {
                val target = target as ArchivedMyBuildFragment
                // The view is inflated with no parent and not attached, so the tab can take it as
                // its custom view.
                val viewBinding = TabTextBinding.bind(target.getLayoutInflater().inflate(R.layout.view_tab_archived_build, null, false))
                val title = target.tabTitles[position]
                viewBinding.tabText.setText(title)
                tab.setCustomView(viewBinding.root)
            }
            else -> {
                val target = target as TopTabFragment
                val rankInfo = target.adapter.rankInfos[position]
                val viewBinding = FireTabBinding.bind(target.getLayoutInflater().inflate(R.layout.item_rank_tab_layout, null, false))
                viewBinding.tabTitle.setText(rankInfo.rankName)
                // Each rank tab gets its own TouchHandler built from the fragment, set on the same
                // root view that becomes the tab's custom view.
                val touchHandler = TouchHandler(target, 0)
                val root = viewBinding.root
                root.setOnTouchListener(touchHandler)
                tab.setCustomView(root)
            }
        }
    }
}
