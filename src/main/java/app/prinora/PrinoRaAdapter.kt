package app.prinora

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.RoomUserBinding
import app.viewbinding.VipRoomBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.data.model.game.room.TSGameRoomMember
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibleOrGone

/**
 * Rooms of a game (开黑房间): name, code, members; join, copy the code, edit one's own room.
 */
class PrinoRaAdapter : BaseBindingAdapter<TSGameRoom, VipRoomBinding>(), LoadMoreModule {

    var listener: TsGameRoomActionListener? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): VipRoomBinding =
        VipRoomBinding.bind(LayoutInflater.from(parent.context).inflate(com.meta.box.R.layout.vip_room, parent, false))

    override fun convert(holder: ViewBindingHolder<VipRoomBinding>, item: TSGameRoom) {
        val binding = holder.binding
        binding.tvTsRoomCode.text = item.roomId
        binding.tvTsRoomName.text = item.roomName
        binding.tvTsRoomUserNum.text = "${item.number}/${item.limitNumber}"
        binding.tvRoomTitle.setVisibleOrGone(item.showRoomItemTitle())
        // Only the private room of the user can be edited
        binding.ivVipRoomSetting.setVisibleOrGone(item.private)
        binding.ivRoomCodeCopy.setClickListener(CopyRoomIdClick(item, holder, this))
        binding.tvJoinRoom.setClickListener { listener?.onRoomSelected(item) }
        binding.ivVipRoomSetting.setClickListener { listener?.onRoomEdited(item) }
        binding.rvRoomUserList.layoutManager = LinearLayoutManager(holder.rootView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRoomUserList.adapter = RoomUserAdapter(item.member.toMutableList())
    }

    class RoomUserAdapter(members: MutableList<TSGameRoomMember>) : BaseBindingAdapter<TSGameRoomMember, RoomUserBinding>(members) {

        override fun createViewBinding(parent: ViewGroup, viewType: Int): RoomUserBinding =
            RoomUserBinding.bind(LayoutInflater.from(parent.context).inflate(com.meta.box.R.layout.room_user, parent, false))

        override fun convert(holder: ViewBindingHolder<RoomUserBinding>, item: TSGameRoomMember) {
            val binding = holder.binding
            Glide.with(binding.ivRoomUserAvatar).load(item.avatar).into(binding.ivRoomUserAvatar)
            binding.tvRoomUserNumber.setVisibleOrGone(item.overUserNumber > 0)
            binding.tvRoomUserNumber.text = "+${item.overUserNumber}"
        }
    }
}
