/*
 * Binds top-level comment and reply list items (avatar, honor label, expandable text, time, like
 * state), formats counts and byte sizes as decimal strings, finds the current process name, and
 * passes connection callback results to registered listeners. Both bind methods end in
 * updateLikeView. That method and toggleLike share the like animation's progress as state: near 0
 * means not liked, near 1 means liked. The count and size formatters build on formatDecimal, and
 * getCurrentProcessName falls back to readCmdlineProcessName.
 */
package kotlinx.coroutines.semaphore

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.view.ExpandableTextView
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import com.tencent.imsdk.v2.V2TIMCallback
import app.viewbinding.UgcCommentItemBinding
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import kotlin.math.ceil
import kotlin.math.pow
import logging.Logger2
import app.messaging.tencent.connectStatusListeners
import util.DateUtils
import app.util6.VibrateUtils

object CommentUiHelper : V2TIMCallback {

    /** 绑定顶级评论列表项（作者标签、荣誉标签、置顶标签）。 */
    fun bindCommentItem(
        glide: RequestManager,
        showAuthorLabel: Boolean,
        binding: UgcCommentItemBinding,
        item: UgcCommentReply
    ) {
        // The same default avatar is used as placeholder and as error image, and the result is
        // circle-cropped.
        val comment = item.comment
        glide
            .load(comment.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.tvUsername.text = comment.nickname
        binding.tvAuthorLabel.setVisibilityAnimatedPartial(showAuthorLabel)
        val userLabelInfo = comment.userLabelInfo
        // The honor label shows only when both name and icon are non-blank. A null userLabelInfo
        // fails this check, so the !! below cannot throw.
        if (userLabelInfo?.name.isNullOrBlank() || userLabelInfo?.icon.isNullOrBlank()) {
            binding.groupHonorLabel.gone(true)
        } else {
            binding.groupHonorLabel.setVisibilityAnimatedPartial()
            glide.load(userLabelInfo!!.icon).into(binding.ivHonorLabel)
            binding.tvHonorLabel.text = userLabelInfo!!.name
        }
        val text = comment.content
        val ftvContent: ExpandableTextView = binding.ftvContent
        // Passes the larger of measured and laid-out width. The last argument is 1 for an expanded
        // item and 0 otherwise.
        ftvContent.setExpandableText(text, kotlin.math.max(ftvContent.measuredWidth, ftvContent.width), if (item.isExpand) 1 else 0)
        binding.tvTime.text = DateUtils.formatTime(comment.commentTime, binding.tvTime.context)
        // The top tag is set only for top-level comments. For other items, tvTop keeps whatever
        // visibility it already had.
        if (item.isComment) {
            binding.tvTop.setVisibilityAnimatedPartial(item.comment.top)
        }
        updateLikeView(binding, item)
    }

    /** 绑定二级回复列表项（自带「回复谁」小字）。 `holder.binding` 为 UgcCommentItemBinding。 */
    fun bindReplyItem(
        glide: RequestManager,
        showAuthorLabel: Boolean,
        holder: ViewBindingHolder<*>,
        item: UgcCommentReply
    ) {
        // With no reply, nothing is bound and the view keeps its previous content.
        val reply = item.reply ?: return
        // Throws ClassCastException if the holder carries any other binding type.
        val binding = holder.binding as UgcCommentItemBinding
        glide
            .load(reply.avatar)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.tvUsername.text = reply.nickname
        binding.tvAuthorLabel.setVisibilityAnimatedPartial(showAuthorLabel)
        val userLabelInfo = reply.userLabelInfo
        if (userLabelInfo?.name.isNullOrBlank() || userLabelInfo?.icon.isNullOrBlank()) {
            binding.groupHonorLabel.gone(true)
        } else {
            binding.groupHonorLabel.setVisibilityAnimatedPartial()
            glide.load(userLabelInfo!!.icon).into(binding.ivHonorLabel)
            binding.tvHonorLabel.text = userLabelInfo!!.name
        }
        // The "@name" line is hidden when the reply answers the top-level comment itself (same
        // id), or when the target uid or name is missing.
        val isVisibilityReplyUser = reply.replyContentId == item.comment.commentId
        if (isVisibilityReplyUser || reply.replyUid.isNullOrBlank() || reply.replyName.isNullOrBlank()) {
            binding.groupReplyUser.gone(true)
        } else {
            binding.groupReplyUser.setVisibilityAnimatedPartial()
            binding.tvReplyUsername.text = "@${reply.replyName}"
        }
        val text = reply.content
        val ftvContent: ExpandableTextView = binding.ftvContent
        ftvContent.setExpandableText(text, kotlin.math.max(ftvContent.measuredWidth, ftvContent.width), if (item.isExpand) 1 else 0)
        binding.tvTime.text = DateUtils.formatTime(reply.replyTime, binding.rootView.context)
        updateLikeView(holder.binding as UgcCommentItemBinding, item)
    }

    /** 点赞按钮点击动效；返回 true 表示完成了一次有效的开/关切换。 */
    fun toggleLike(
        binding: UgcCommentItemBinding,
        reply: UgcCommentReply
    ): Boolean {
        val lavLikeCount = binding.lavLikeCount
        // Taps during a running animation are ignored and report no toggle.
        if (lavLikeCount.isAnimating) return false
        val progress = lavLikeCount.progress
        // Like only from progress below 0.5 while not liked (play and vibrate). Unlike only from
        // progress above 0.5 while liked (hide and reset to 0). Any mismatch returns false with no
        // state change, e.g. progress exactly 0.5, or progress 1 with likeIt false.
        if (progress < 0.5f && !reply.likeIt) {
            binding.ivLikeCount.setVisibleOrInvisible(true)
            lavLikeCount.setVisibilityAnimatedPartial()
            lavLikeCount.playAnimation()
            VibrateUtils.vibrate2()
        } else if (progress > 0.5f && reply.likeIt) {
            binding.ivLikeCount.setVisibilityAnimatedPartial()
            lavLikeCount.gone(true)
            lavLikeCount.progress = 0f
        } else {
            return false
        }
        // Color and count are read back after switchLikeStatus, so they show the new state.
        reply.switchLikeStatus()
        if (reply.likeIt) binding.tvLikeCount.setTextColorRes(R.color.color_FF7210)
        else binding.tvLikeCount.setTextColorRes(R.color.black_40)
        binding.tvLikeCount.text = formatCount(reply.likeCount, null)
        return true
    }

    /** 按点赞状态刷新点赞动画、图标与数量。 */
    fun updateLikeView(binding: UgcCommentItemBinding, item: UgcCommentReply) {
        val lavLikeCount = binding.lavLikeCount
        // Cancelling first stops a recycled view from continuing an old animation before progress
        // is pinned to 1 or 0.
        lavLikeCount.cancelAnimation()
        if (item.likeIt) {
            lavLikeCount.setVisibilityAnimatedPartial()
            lavLikeCount.progress = 1f
            binding.ivLikeCount.setVisibleOrInvisible(true)
            binding.tvLikeCount.setTextColorRes(R.color.color_FF7210)
        } else {
            lavLikeCount.progress = 0f
            lavLikeCount.gone(true)
            binding.ivLikeCount.setVisibilityAnimatedPartial()
            binding.tvLikeCount.setTextColorRes(R.color.black_40)
        }
        binding.tvLikeCount.text = formatCount(item.likeCount, null)
    }

    /**
     * At 1,000,000,000 and above, divides by 100,000,000 and keeps 2 decimals: 1,234,567,890 gives
     * "12.34". From 10,000, divides by 10,000 and keeps 1 decimal: 15,678 gives "1.5". Counts from
     * 1 to 9,999 are plain digits. Counts of 0 or less return otherLabel, or the digits when it is
     * null.
     */
    fun formatCount(count: Long, otherLabel: String?): String {
        return when {
            count >= 1_000_000_000 -> {
                formatDecimal(count / 1_0000_0000.toDouble(), 2, RoundingMode.DOWN) + ""
            }
            count >= 1_0000 -> {
                formatDecimal(count / 1_0000.toDouble(), 1, RoundingMode.DOWN) + ""
            }
            count > 0 -> count.toString()
            else -> otherLabel ?: count.toString()
        }
    }

    /**
     * Counts below 1,000 are returned as plain digits.
     */
    fun formatCountShort(count: Long): String {
        return when {
            count >= 1_000_0000 -> ""
            count >= 1_0000 -> String.format("", count / 1_0000)
            count >= 1_000 -> String.format("", count / 1_000)
            else -> count.toString()
        }
    }

    /**
     * Uses 1024-based steps with two decimals and the caller's rounding. For example, 1,572,864
     * gives 1.5, which becomes "1.50". Sizes under 1024 are still divided by 1024, so 512 gives
     * "0.50".
     */
    fun formatSize(size: Long, roundMode: RoundingMode): String {
        return when {
            size >= 1024 * 1024 * 1024L -> {
                formatDecimal(size / (1024 * 1024 * 1024).toDouble(), 2, roundMode) + ""
            }
            size >= 1024 * 1024 -> {
                formatDecimal(size / (1024 * 1024).toDouble(), 2, roundMode) + ""
            }
            else -> {
                formatDecimal(size / 1024.toDouble(), 2, roundMode) + ""
            }
        }
    }

    /**
     * Truncates toward zero at decimalCount digits before setScale, so the rounding mode sees few
     * or no extra digits. For example, 1.239 at 2 digits becomes 123.9, then 123, then 1.23,
     * giving "1.23" under DOWN or CEILING. toPlainString keeps exponent forms such as "1.0E7" out
     * of the result.
     */
    fun formatDecimal(d: Double, decimalCount: Int, roundingMode: RoundingMode): String {
        val decimalCountFactor = 10.0.pow(decimalCount.toDouble())
        val truncation = (d * decimalCountFactor).toLong() / decimalCountFactor
        return BigDecimal(truncation.toString())
            .setScale(decimalCount, roundingMode)
            .toPlainString()
    }

    /**
     * Sizes of 0 or 1 take a fixed branch. GB values keep two decimals and MB values one, rounded
     * with CEILING. Below 1 MB, whole KB are rounded up: 1,500 bytes is 1.46, which gives "2", and
     * 2 bytes gives "1".
     */
    fun formatSizeCeil(size: Long): String {
        return when {
            size <= 1 -> {
                ""
            }
            size >= 1024 * 1024 * 1024L -> {
                formatDecimal(size / (1024 * 1024 * 1024).toDouble(), 2, RoundingMode.CEILING) + ""
            }
            size >= 1024 * 1024 -> {
                formatDecimal(size / (1024 * 1024).toDouble(), 1, RoundingMode.CEILING) + ""
            }
            else -> {
                "${ceil(size / 1024.toDouble()).toInt()}"
            }
        }
    }

    fun isMainProcess(application: Application): Boolean {
        val processName: String? = getCurrentProcessName(application)
        // A null process name never equals the package name, so the result is false.
        var isMainProcess = TextUtils.equals(processName, application.packageName)
        return isMainProcess
    }

    fun getCurrentProcessName(application: Application): String? {
        val activityManager = application.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        // If the query throws or returns null, this returns null at once without trying /proc.
        val runningAppProcessInfoList = runCatching {
            activityManager.runningAppProcesses
        }.getOrNull() ?: return null
        for (processInfo in runningAppProcessInfoList) {
            // Uses the first entry matching this pid that has a name. With no such entry, it falls
            // back to the cmdline file.
            if (processInfo.pid == Process.myPid()) {
                if (processInfo.processName != null) {
                    return processInfo.processName
                }
            }
        }
        return readCmdlineProcessName()
    }

    /** 从 /proc/self/cmdline 读取当前进程名。 */
    fun readCmdlineProcessName(): String? {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var idx = 0
            var b: Int
            while (true) {
                // Stops at end of stream (-1), at the first NUL separator (0), or after 256 bytes.
                // Only the first cmdline argument is kept, truncated to 256 bytes.
                if (fis.read().also { b = it } <= 0 || idx >= 256) break
                buffer[idx]=b.toByte()
                idx++
            }
            // An empty read yields null.
            if (idx > 0) {
                return String(buffer, 0, idx, StandardCharsets.UTF_8)
            }
        } catch (t: Throwable) {
            // Any failure is logged and the method returns null.
            Logger2.e(t)
        } finally {
            // Errors from close are swallowed.
            fis?.runCatching { close() }
        }
        return null
    }

    override fun onError(code: Int, desc: String?) {
        // A null desc is passed as the string "null", since String?.toString() never returns null.
        connectStatusListeners.forEach { it.onDisconnected(code, desc.toString()) }
    }

    override fun onSuccess() {
        // Every registered listener is told the connection succeeded.
        connectStatusListeners.forEach { it.onConnected() }
    }

}
