/*
 * Shows the members of a room in a RecyclerView backed by MgsRoomMemberAdapter, with a formatted
 * member count above it. Members are matched by openId. addPlayer, removePlayer and showPlayerList
 * each change the adapter and then rewrite the count from the adapter's size, while updatePlayer
 * replaces an entry and leaves the count as it is. Clicks on the stranger-chat image and on three
 * item child views go to handlers that are given this view.
 */
package com.meta.box.ui.mgs.expand

import android.app.Application
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.meta.biz.mgs.data.model.Member
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.mgs.RoomItemClickHandler
import app.mgs.RoomTabListenerClick
import app.mgs.callback.MgsGameHost
import app.mgs.ui.MgsRoomMemberAdapter
import app.util6.DisplayUtil2
import app.viewbinding.MgsRoomBinding

/**
 * 房间成员页面
 */
class MgsExpandRoomTabView(
    val app: Application,
    val metaApp: Application,
    val listener: MgsGameHost
) : RelativeLayout(metaApp) {

    lateinit var binding: MgsRoomBinding
    lateinit var mgsRoomAdapter: MgsRoomMemberAdapter

    init {
        // The layout is inflated without attaching, added as a child by hand, and then bound, so
        // binding refers to that child.
        LayoutInflater.from(metaApp).inflate(R.layout.view_mgs_expand_room, this, false)
            .also { addView(it) }.let { binding = MgsRoomBinding.bind(it) }

        // The divider line is shown only when the screen is landscape at the time of construction
        // and is not updated afterwards.
        binding.vMgsRoomLine.setVisibilityAnimatedPartial(
            DisplayUtil2.isLandscape(context)
        )

        mgsRoomAdapter = MgsRoomMemberAdapter()
        // The count starts at "0" until a member list arrives.
        binding.tvMgsRoomPlayerNum.text =
            String.format(metaApp.getString(R.string.mgs_room_code_num), "0")

        binding.imgChatStranger.setClickListener(RoomTabListenerClick(this))

        binding.rvMgsRoomUser.adapter = mgsRoomAdapter
        // Only these three child views send item-child clicks, and the next line debounces them.
        mgsRoomAdapter.addChildClickViewIds(R.id.tvMgsRoomAddFriend, R.id.rlMgsRoomItemRoot, R.id.tvMgsRoomChat)
        mgsRoomAdapter.setDebouncedItemChildClick(RoomItemClickHandler(this))

    }

    /**
     * Scans the adapter data in order and returns the index of the first entry with the same
     * openId, or -1 when there is none.
     */
    fun indexOfMember(member: Member): Int {
        mgsRoomAdapter.data.forEachIndexed { i, it ->
            if (member.openId == it.openId) {
                return i
            }
        }
        return -1
    }


    /** A member who joined is listed once, and a listed one announced again is shown anew; the count follows the list. */
    fun addPlayer(member: Member) {
        if (indexOfMember(member) < 0) mgsRoomAdapter.addData(member) else updatePlayer(member)
        showPlayerNum()
    }

    fun removePlayer(member: Member) {
        val index = indexOfMember(member)
        if (index >= 0) mgsRoomAdapter.removeAt(index)
        showPlayerNum()
    }

    /** A member not in the list is not added. */
    fun updatePlayer(member: Member) {
        val index = indexOfMember(member)
        // setData replaces the entry in place at the found index, so the list size and the count
        // do not change.
        if (index >= 0) mgsRoomAdapter.setData(index, member)
    }

    fun showPlayerList(members: List<Member>) {
        mgsRoomAdapter.setList(members)
        showPlayerNum()
    }

    /**
     * The count is the adapter size. For example, after showPlayerList with 3 members and one
     * removePlayer, the text is formatted with "2".
     */
    private fun showPlayerNum() {
        binding.tvMgsRoomPlayerNum.text =
            String.format(metaApp.getString(R.string.mgs_room_code_num), mgsRoomAdapter.data.size.toString())
    }

    /** The room's code as the game reports it; kept for the tab, which shows no code field. */
    var roomCode: String? = null

    fun updateRoomCode(code: String?) {
        roomCode = code
    }

    fun setStrangerChatStatus(flag: Boolean) {
        binding.groupStranger.setVisibilityAnimatedPartial(flag)
    }

}
