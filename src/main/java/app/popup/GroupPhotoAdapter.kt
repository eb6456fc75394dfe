/*
 * Binds group photos to list rows that show the image, up to three member avatars, a like count
 * and a like toggle, and can open a popup listing a photo's members. convert fills a row from a
 * GroupPhoto. Tapping the like area changes the item's like flag and count in place, redraws the
 * row, logs an event and reports the change to listener. onViewAttachedToWindow logs an exposure
 * event each time a row comes on screen. The loading flag links showPopupMemberUI to the popup's
 * dismiss listener.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.GroupMemberBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.editor.family.Member
import com.meta.box.ui.editor.photo.group.GroupPhotoAdapterListener
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.chad.library.adapter.base.module.LoadMoreModule
import timber.log.Timber

class GroupPhotoAdapter(
    val requestManager: RequestManager,
    listener: GroupPhotoAdapterListener
) : BaseBindingAdapter<GroupPhoto, GroupMemberBinding>(null), LoadMoreModule {

    interface PhotoActionListener {
        fun onPhotoClick(photoId: String)
        fun onLikeChanged(photoId: String, isLiked: Boolean)
        fun onShare(photoId: String)
        fun onMemberClick(member: Member)
    }

    /**
     * Receives each like change from the row click handler in convert.
     */
    val listener: PhotoActionListener = listener

    val likedIds = HashSet<Any>()

    var loading = false

    /**
     * Shows a photo's members in a popup under view: each row adds the member as a friend or copies
     * a role key (MemberChildClickListener). loading stays true while the popup is open, so a second
     * tap opens no second popup; PopupDismissListener clears it.
     */
    fun showPopupMemberUI(view: View, memberList: List<Member>) {
        if (loading) return
        loading = true
        // The member adapter reuses this adapter's requestManager, and clicks on the two row
        // buttons go to MemberChildClickListener, which is given this adapter.
        val memberAdapter = GroupPairMemberAdapter(requestManager)
        memberAdapter.addChildClickViewIds(R.id.tv_agree_change, R.id.tv_try_dress)
        memberAdapter.setOnItemChildClickListener(MemberChildClickListener(this))
        memberAdapter.setList(memberList)
        val memberListView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = memberAdapter
        }
        // A focusable popup that accepts outside touches closes on a tap outside it, and closing
        // fires the dismiss listener.
        PopupWindow(memberListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setOnDismissListener(PopupDismissListener(this@GroupPhotoAdapter))
            showAsDropDown(view)
        }
    }

     /**
      * Cancels any running animation and hides the view.
      */
     fun playLikeAnimation(viewHolder: ViewBindingHolder<GroupMemberBinding>) {
        viewHolder.binding.lottieView.cancelAnimation()
        viewHolder.binding.lottieView.gone(true)
    }

    /**
     * Picks the icon and count colour from isLike, then replaces the raw count that convert wrote
     * with likeCount formatted by CommentUiHelper.
     */
    fun updateLikeState(viewHolder: ViewBindingHolder<GroupMemberBinding>, item: GroupPhoto) {
        val isLiked = item.isLike
        viewHolder.binding.run {
            if (isLiked) {
                imgLikeStatus.setImageResource(R.drawable.icon_group_photo_like_sel)
                tvLikeCount.setTextColor(ContextCompat.getColor(context, R.color.color_ff2837))
            } else {
                imgLikeStatus.setImageResource(R.drawable.icon_group_photo_like)
                tvLikeCount.setTextColor(ContextCompat.getColor(context, R.color.gray_99))
            }
            tvLikeCount.text = runCatching {
                CommentUiHelper.formatCount(item.likeCount.toLong(), null)
            }.getOrDefault("1")
        }
    }

    override fun convert(
        holder: ViewBindingHolder<GroupMemberBinding>,
        item: GroupPhoto,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        val itemPosition = data.indexOf(item)
        Timber.d("变更位置 %s",itemPosition)
        if (!payloads.contains("changeLike")) {
            return
        }
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<GroupMemberBinding>) {
        super.onViewAttachedToWindow(holder)
        Timber.d("onViewAttachedToWindow")
        // Layout positions count the header row, so one is subtracted. With a header,
        // layoutPosition 3 maps to data index 2 and is reported as num "3". A position outside
        // data returns without an event.
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        val earData = getItemOrNull(position)?: return
        val parentsList = earData.memberList?.filter { it.memberType == "uuid"}
        val grandparentsList = earData.memberList?.filter { it.memberType == "system_role"}
        val babyList = earData.memberList?.filter { it.memberType == "system_generate"}
        // filter returns a list whenever memberList is non-null, so the event fires for every row
        // that has a member list. babykey is empty when the list has no system_generate member.
        if (babyList != null) {
            EventTracker.trackWithMap(
                EventCatalog.GROUP_PHOTO_EXPOSURE,hashMapOf(
                Pair("photo_id",earData.photoId),
                Pair("num",(position+1).toString()),
                Pair("like",earData.likeCount),
                Pair("babykey", babyList.getOrNull(0)?.roleKey?: ""),
            ).apply {
                // With exactly two uuid members, both keys are sent. Otherwise parent_a is the
                // first uuid member and parent_b is the first system_role member. For example, one
                // of each sends their two keys, and a missing one sends "".
                if (parentsList != null && parentsList.size == 2) {
                    put("parent_a_id",parentsList[0].memberKey)
                    put("parent_b_id",parentsList[1].memberKey)
                } else {
                    put("parent_a_id",parentsList?.getOrNull(0)?.memberKey?: "")
                    put("parent_b_id",grandparentsList?.getOrNull(0)?.memberKey?: "")
                }

            })
        }

    }
    override fun createViewBinding(parent: ViewGroup, viewType: Int): GroupMemberBinding {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return GroupMemberBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_group_photo, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<GroupMemberBinding>, item: GroupPhoto) {
        Glide.with(context)
            .load(item.imageUrl)
            .clone()
            .transform(CenterCrop(),RoundedCorners(16))  // 圆角 16px
            .into(holder.binding.imgGroupPhoto)
        holder.binding.tvLikeCount.text = item.likeCount.toString()
        // Clearing all three avatar views first stops a recycled row from keeping the previous
        // photo's avatars when this item has fewer members.
        listOf(holder.binding.imgBaby, holder.binding.imgFather, holder.binding.imgMother).forEach {
            Glide.with(context).clear(it)
        }
        // Avatars fill slots in list order: index 0 goes to imgBaby, 1 to imgFather and 2 to
        // imgMother. Members after the third are not shown.
        item.memberList?.forEachIndexed { index, member ->
            when(index) {
                0 -> {
                    Glide.with(context)
                        .load(member.avatar)
                        .placeholder(R.drawable.icon_default_avatar)
                        .into(holder.binding.imgBaby)
                }
                1 -> {
                    Glide.with(context)
                        .load(member.avatar)
                        .placeholder(R.drawable.icon_default_avatar)
                        .into(holder.binding.imgFather)
                }
               2 ->{
                   Glide.with(context)
                       .load(member.avatar)
                       .placeholder(R.drawable.icon_default_avatar)
                       .into(holder.binding.imgMother)
               }
            }
        }
        // Resets any like animation left over from a recycled row before the like state is drawn.
        playLikeAnimation(holder)
        updateLikeState(holder, item)
        holder.binding.run {
            root.setOnTouchListener(PhotoTouchListener())

            // Old listeners are removed first, because otherwise each bind would add another
            // LikeAnimationListener to the same view. The listener added here hides the view when
            // the animation ends.
            lottieView.removeAllAnimatorListeners()
            lottieView.addAnimatorListener(LikeAnimationListener(holder))
            holder.binding.rlLike.setClickListener {
                // For example, with likeCount 5 and not liked, a tap sets isLike to true and
                // likeCount to 6. A second tap sets them back to false and 5. The item is changed
                // in place, so writing it back to data stores the same object.
                val indexOf = data.indexOf(item)
                val newLike = !item.isLike
                item.isLike = newLike
                item.likeCount = if (newLike) item.likeCount +1 else item.likeCount -1
                data[indexOf] = item
                playLikeAnimation(holder)
                item.run {
                    // The animation plays only when the photo is being liked. It is shown through
                    // setVisibilityAnimatedPartial, and LikeAnimationListener hides it again when
                    // it ends.
                    if (!lottieView.isAnimating && newLike) {
                        lottieView.setVisibilityAnimatedPartial(false, 3)
                        lottieView.playAnimation()
                    }
                }
                updateLikeState(holder, item)
                // The "changeLike" payload asks for a partial rebind of this position instead of a
                // full convert.
                notifyItemChanged(indexOf,"changeLike")
                EventTracker.trackWithMap(EventCatalog.GROUP_PHOTO_LIKE_CLICK,mapOf(
                    Pair("action","like"),
                ))
                listener.onLikeChanged(item.photoId, item.isLike)
            }
        }


    }
}
