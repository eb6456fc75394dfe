/*
 * Runs the checks that follow a forbid-status event and, if they pass, publishes the post, saves
 * the draft and leaves the screen. A muted user is sent to the rules screen instead. Each gate
 * (content length, UGC work, circle) shows a toast or navigates, then returns before publishing.
 * The block id comes from the selection that BlockTipsObserver wrote into blockAdapter. So the
 * block list must have arrived before the user sends.
 */
package app.community.draft

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.navigation.CommunityNav
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.util.extension.showToastIfAttached
import com.meta.box.util.extension.showToastResIfAttached
import java.util.regex.Pattern

class PublishSubmitObserver(private val fragment: PublishPostFragment) : (Pair<Boolean, ForbidStatusBean?>) -> Unit {

    override fun invoke(it: Pair<Boolean, ForbidStatusBean?>) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs for every value, including the (false, null) reset, so the send button is
            // re-enabled right after each event pair.
            fragment.binding.publishTvSend.isClickable = true
            if (it.first) {
                val data = it.second
                // A missing bean or missing time counts as 0, which is treated as not muted.
                val endQuitTime = data?.endQuitTime ?: 0L
                if (endQuitTime > 0) { //用户被禁言
                    EditorGameInteractHelper.setCategoryAndPackage(3)
                    CommunityNav.openCommunityRule(
                        fragment,
                        endQuitTime
                    )
                } else {
                    // 内容检测
                    val titleCount = fragment.binding.etTitle.text.length
                    val content = fragment.binding.richEditor.text.toString()
                    // "[image]" markers and newlines do not count toward the minimum. For example,
                    // title "abc" plus content "ab\n[image]cd" counts 3 + 4 = 7, so a minimum of
                    // 10 shows the toast and stops.
                    val pattern = Pattern.compile("\\[image]|\n")
                    val matcher = pattern.matcher(content)
                    val countedContent = matcher.replaceAll("")
                    if (titleCount + countedContent.length < fragment.binding.richEditor.getMinLength) {
                        fragment.showToastIfAttached(
                            fragment.getString(R.string.error_content_default, fragment.binding.richEditor.getMinLength)
                        )
                        return@launchWhenCreated
                    }
                    // 校验工作信息
                    val isUgcEvent = fragment.args?.extra?.getBoolean("is_ugc_event") == true
                    // For a UGC event, a work must be chosen first. This opens the picker instead
                    // of publishing.
                    if (isUgcEvent && fragment.viewModel.ugcGameLiveData.value == null) {
                        fragment.showToastResIfAttached(R.string.please_select_work)
                        fragment.navigateToSelectUgcWork()
                        return@launchWhenCreated
                    }
                    EditorGameInteractHelper.setCategoryAndPackage(0)
                    // 获取发送相关参数
                    val blockId = if (fragment.blockAdapter.hasSelection) {
                        fragment.blockAdapter.data[fragment.blockAdapter.selectedIndex].blockId
                    } else if (isUgcEvent) {
                        fragment.args?.articleBlockId
                    } else {
                        null
                    }
                    // An empty prireNixId falls back to draftKey. If both are empty, the user
                    // must pick a circle before posting.
                    val targetCircleId = (fragment.args?.prireNixId?.takeIf { id -> id.isNotEmpty() } ?: fragment.viewModel.draftKey)
                    // Returns after opening select_circle, so nothing is published or saved as a
                    // draft.
                    if (targetCircleId.isNullOrEmpty()) {
                        ToastUtil2.showToastIfNotEmpty("请添加游戏圈")
                        fragment.findNavController().navigate(R.id.select_circle, null, null)
                        return@launchWhenCreated
                    }
                    // A parentId that is not a number falls back to gameId. If both are null, the
                    // string passed on is "null".
                    val targetPrireNixId = (fragment.args?.ugcGameBean?.parentId?.toLongOrNull() ?: fragment.args?.gameId).toString()
                    val targetCircleName = fragment.args?.prireNixName
                    val contentTemplateKey = fragment.args?.resId
                    // 发送帖子
                    fragment.viewModel.publishPost(
                        fragment.binding.richEditor.getContent(),
                        blockId,
                        targetCircleId,
                        targetCircleName,
                        contentTemplateKey,
                        fragment.binding.etTitle.text.toString(),
                        targetPrireNixId,
                        fragment.viewModel.draftKey?.isNotEmpty() == true
                    )
                    // The draft is saved with the same title and content that were just passed to
                    // publishPost.
                    fragment.viewModel.saveDraft(fragment.args, fragment.binding.etTitle.text.toString(), fragment.binding.richEditor.getContent())
                    // Only these two pending package values take the exit path below; every other
                    // value, including null, is treated as false.
                    val shouldExit = when (EditorGameInteractHelper.pendingPackage) {
                        "share.ugc.publish",
                        "share.role.screenshot" -> true

                        else -> false
                    }
                    if (shouldExit) {
                        // Keeps the button disabled while navigation is pending, so a second tap
                        // cannot publish again.
                        fragment.binding.publishTvSend.isClickable = false
                        fragment.showToastResIfAttached(R.string.publish_ok)
                        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                            CommunityNav.openPrireNixMain(
                                fragment,
                                fragment.args?.ugcGameBean?.parentId?.toLongOrNull() ?: fragment.args?.gameId?.toLongOrNull() ?: 0L,
                                fragment.args?.prireNixId,
                                fragment.args?.articleBlockId,
                                false, null, false,
                                "7912",
                                navOptions(PublishPostNavOptions)
                            )
                        }
                    } else {
                        // True only for a UGC event without a resId; null args give false.
                        val preDirectoryUgcFid = (fragment.args?.let {
                            val isUgcEvent = it.extra?.getBoolean("is_ugc_event") ?: false
                            (isUgcEvent && it.resId.isNullOrBlank())
                        }) ?: false

                        if (preDirectoryUgcFid) {
                            CommunityNav.openPrireNixMain(
                                fragment,
                                prireNixId = fragment.args?.prireNixId,
                                blockId = fragment.args?.articleBlockId,
                                categoryId = "7912",
                                navOptions = navOptions(PublishPostNavOptions)
                            )
                        } else {
                            // Ordinary posts just return to the previous screen.
                            fragment.findNavController().popBackStack()
                        }
                    }
                    // Runs after navigation has been requested in every branch, so the editor is
                    // emptied and the keyboard and emoji panel are closed as the screen leaves.
                    fragment.clearContent()
                    fragment.hideSoftInput()
                    fragment.hideEmojiPanel()
                }
            }
        }
    }
}
