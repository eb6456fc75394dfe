/*
 * Updates the conversation header from a friend-status value. The value is saved on the fragment
 * first. The local status code then decides whether the online indicator and the activity text
 * show, plus the text's color and wording. A null value is saved but leaves the views unchanged.
 * An unrecognised code hides both views.
 */
package app.chat2

import app.util6.TimeFormatter
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.FriendStatus
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlin.jvm.internal.Lambda

/**
 * Takes one untyped argument, which must be a FriendStatus or null; any other type fails the cast
 * with ClassCastException.
 */
class FriendStatusHandler(private val fragment: ConversationFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val status = p1 as FriendStatus?
        fragment.friendStatus = status
        if (status != null) {
            // 1：游戏中 2：在线 3：最近在线（显示游戏） 4：离线

            when (status.toLocalStatus()) {
                1 -> {

                    // Only code 2 shows the online indicator; codes 1, 3 and 4 hide it but keep
                    // the activity text visible.
                    setVisibilityAnimatedPartial(fragment.binding.imrongyunUserStatus, false)
                    setVisibilityAnimatedPartial(fragment.binding.tvFriendActiveStatus, true)
                    // The color is set only while the fragment has a context; without one, the
                    // previous color stays.
                    fragment.context?.resources?.let { fragment.binding.tvFriendActiveStatus.setTextColor(it.getColor(R.color.color_ff8624)) }
                    // A null game name is formatted as the text "null". With no context, the text
                    // is set to null, which clears it.
                    fragment.binding.tvFriendActiveStatus.text =
                        fragment.context?.getString(R.string.playing_formatted)?.format(status.gameStatus?.gameName)
                }

                2 -> {
                    setVisibilityAnimatedPartial(fragment.binding.imrongyunUserStatus, true)
                    setVisibilityAnimatedPartial(fragment.binding.tvFriendActiveStatus, true)
                    fragment.context?.resources?.let { fragment.binding.tvFriendActiveStatus.setTextColor(it.getColor(R.color.color_b9babb)) }
                    fragment.binding.tvFriendActiveStatus.text = fragment.context?.getString(R.string.online_status)
                }

                3 -> {

                    setVisibilityAnimatedPartial(fragment.binding.imrongyunUserStatus, false)
                    setVisibilityAnimatedPartial(fragment.binding.tvFriendActiveStatus, true)
                    fragment.context?.resources?.let { fragment.binding.tvFriendActiveStatus.setTextColor(it.getColor(R.color.color_b9babb)) }
                    fragment.context?.let { context ->
                        val timeLong = status.playTime?.gameTime ?: 0L
                        fragment.binding.tvFriendActiveStatus.text =
                            context.getString(R.string.last_online_formatted)
                                .format(TimeFormatter.formatRelativeTime(timeLong, context), status.playTime?.gameName ?: "")

                    }

                }

                4 -> {

                    setVisibilityAnimatedPartial(fragment.binding.imrongyunUserStatus, false)
                    setVisibilityAnimatedPartial(fragment.binding.tvFriendActiveStatus, true)
                    fragment.context?.resources?.let { fragment.binding.tvFriendActiveStatus.setTextColor(it.getColor(R.color.color_b9babb)) }
                    // Unlike the other branches, this calls fragment.getString, which requires the
                    // fragment to be attached.
                    fragment.binding.tvFriendActiveStatus.text = fragment.getString(R.string.offline_status)
                }

                else -> {
                    setVisibilityAnimatedPartial(fragment.binding.imrongyunUserStatus, false)
                    setVisibilityAnimatedPartial(fragment.binding.tvFriendActiveStatus, false)
                }
            }
        }

    }
}
