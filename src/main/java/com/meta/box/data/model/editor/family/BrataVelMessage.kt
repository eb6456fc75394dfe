/*
 * Models one match invitation and maps its numeric status codes to display text; getMatchStateDesc
 * relies on notProcessed and isMyFriend to choose the string.
 */
package com.meta.box.data.model.editor.family

import android.content.Context
import com.meta.box.R

data class BrataVelMessage(
	var askStatus: Int, // 0:未处理,1:已接受,2:已拒绝
	val bodyImage: String?,
	val inviteStatus: Int, // 0:匹配对方,1:查看对方的匹配
	val nickname: String?,
	val uuid: String,
	val relation: Int, // 0:陌生人,1:好友,2:互相关注 （好友或粉丝）
) {
	companion object {
		const val TYPE_ASK = 0
		const val TYPE_AGREE = 1

		/**
		 * 我匹配对方
		 */
		const val TYPE_SEND = 0

		/**
		 * 对方匹配我
		 */
		const val TYPE_RECEIVE = 1

		/**
		 * 拒绝
		 */
		const val TYPE_REFUSE = 2

		/**
		 * 超时
		 */
		const val TYPE_TIME_OUT = 4
	}

	/**
	 * Returns null once askStatus leaves 0; for example, askStatus 0 with inviteStatus 1 gives
	 * other_waiting_you, and any inviteStatus other than 0 or 1 gives null.
	 */
	fun getMatchStateDesc(context: Context): String? {
		if (notProcessed()) {
			return when (inviteStatus) {
				TYPE_SEND -> {
					if (isMyFriend()) context.getString(R.string.waiting_friend_join)
					else context.getString(R.string.waiting_other_join)
				}

				TYPE_RECEIVE -> context.getString(R.string.other_waiting_you)
				else -> null
			}
		}
		return null
	}


	fun notProcessed(): Boolean {
		return askStatus == TYPE_ASK
	}

	/**
	 * Relations 1 and 2 both count as friends, so only 0 falls back to the stranger wording.
	 */
	fun isMyFriend() = relation == 1 || relation == 2

	fun isMyOffer() = inviteStatus == TYPE_SEND
}
