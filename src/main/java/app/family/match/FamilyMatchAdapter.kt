package app.family.match

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingViewHolder
import app.ui.base.BaseMultipleAdapter
import app.viewbinding.NpcCardBinding
import app.viewbinding.UserCardBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.util.extension.setClickListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import util.glide.TransparentBoundCrop
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Shows family-match cards of two kinds: single users and a flippable NPC card. The NPC list, the
 * current index, the animators and the auto-flip flag are fields of the adapter, not of a holder,
 * so every NpcHolder reads and writes the same state.
 */
class FamilyMatchAdapter(
    private val requestManager: RequestManager,
    private val onNpcClick: (FamilyMatchNpc) -> Unit,
) : BaseMultipleAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule {

    companion object {
        /**
         * This one shared instance is installed by the init block, so list updates are diffed with
         * the rules in DiffCallback.
         */
        val DIFF_CALLBACK = DiffCallback()
    }

    abstract class BaseMatchHolder<VB : ViewBinding>(binding: VB) :
        BaseBindingViewHolder<VB>(binding) {
        /**
         * Called from the two-argument convert for a full bind; each subclass ignores items of the
         * wrong type.
         */
        abstract fun bind(info: MultiItemEntity)
    }

    inner class NpcHolder(binding: NpcCardBinding) : BaseMatchHolder<NpcCardBinding>(binding) {
        override fun bind(info: MultiItemEntity) {
            if (info !is FamilyMatchNpcList) return
            // This replaces the adapter-wide list, but currentIndex keeps its value across
            // rebinds; it is reset only when the list is empty.
            npcList = info.list
            if (npcList.isEmpty()) {
                binding.ivArrowNext.isVisible = false
                binding.ivArrowPrev.isVisible = false
                // Reset to 0 so the first NPC is drawn once a non-empty list is bound.
                currentIndex = 0
                return
            }

            showNpc()

            // 摄像机距离(dp转px)
            val cameraDistance = context.resources.displayMetrics.density * 16000
            binding.root.cameraDistance = cameraDistance
            // The index changes inside the callback, which runs when the card is edge-on at 90
            // degrees, so the avatar swap is hidden. The index is clamped: with 3 NPCs at index 2
            // it stays 2.
            binding.ivArrowNext.setClickListener {
                flip(true, binding.root, false) {
                    currentIndex = if (currentIndex + 1 > npcList.lastIndex) npcList.lastIndex
                    else currentIndex + 1
                    showNpc()
                }
            }
            binding.ivArrowPrev.setClickListener {
                flip(false, binding.root, false) {
                    currentIndex = if (currentIndex - 1 < 0) 0 else currentIndex - 1
                    showNpc()
                }
            }
            // 首次展示时自动翻到下一个NPC
            if (autoFlip && currentIndex == 0 && npcList.size > 1) {
                autoFlip = false
                // Passing true delays the set by 1000 ms, so the first NPC is visible before the
                // card turns.
                flip(true, binding.root, true) {
                    currentIndex =
                        if (currentIndex + 1 > npcList.lastIndex) npcList.lastIndex else currentIndex + 1
                    showNpc()
                }
            }

        }

        // 先转出90度，回调后再从另一侧转回
        fun flip(
            next: Boolean,
            layout: ConstraintLayout,
            long: Boolean,
            callback: () -> Unit
        ) {
            // Next turns the card out to +90 degrees and previous to -90 degrees.
            val rotation = if (next) 90f else -90f
            flipOutAnimator = ObjectAnimator.ofFloat(layout, View.ROTATION_Y, 0f, rotation).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // This jumps the card to the opposite edge, for example from +90 to -90,
                        // which is where flipBackAnimator starts. The card then comes back in from
                        // the other side.
                        layout.rotationY = -rotation
                        callback()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = 200
            }

            // Runs from -rotation back to 0, finishing the second half of the turn.
            flipBackAnimator = ObjectAnimator.ofFloat(layout, View.ROTATION_Y, -rotation, 0f).apply {
                duration = 200
            }

            // A new set is built on each call. The fields hold only the latest pair, so
            // onViewDetachedFromWindow can strip their listeners.
            val animator = AnimatorSet()
            if (long) animator.startDelay = 1000
            // The back animation starts only after the out animation has ended, so the total is
            // 400 ms plus any start delay.
            animator.play(flipOutAnimator).before(flipBackAnimator)
            animator.start()
        }

        fun showNpc() {
            // This guard protects against an index that is out of range for the current list.
            if (currentIndex in 0 until npcList.size) {
                val model = npcList[currentIndex].avatar
                requestManager.load(model)
                    .transform(TransparentBoundCrop(5))
                    .into(binding.ivNpc)

                // With 3 NPCs, index 0 shows only the next arrow and index 2 shows only the
                // previous arrow.
                binding.ivArrowNext.isVisible = currentIndex < npcList.lastIndex
                binding.ivArrowPrev.isVisible = currentIndex > 0

                // The callback is invoked each time an NPC is shown, including during bind, not
                // only after a tap.
                onNpcClick(npcList[currentIndex])
            }
        }
    }

    inner class UserHolder(binding: UserCardBinding) : BaseMatchHolder<UserCardBinding>(binding) {
        override fun bind(info: MultiItemEntity) {
            if (info !is FamilyMatchUser) return
            requestManager.load(info.bodyImage)
                .transform(TransparentBoundCrop(5))
                .centerInside()
                .into(binding.avatar)
            binding.nameText.text = info.nickname
            // isInvisible keeps the view's layout space, so the card does not shift between
            // friends and non-friends.
            binding.tvDesc.isInvisible = !info.isMyFriend()
            bindUserButton(binding, info)
            // A new touch listener is attached on every bind and replaces the previous one.
            binding.rootLayout.setOnTouchListener(FamilyCardTouchListener())
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            // Users match by uuid and NPC cards by list equality; items of mixed types never
            // match.
            if (oldItem is FamilyMatchUser && newItem is FamilyMatchUser) {
                return oldItem.uuid == newItem.uuid
            } else if (oldItem is FamilyMatchNpcList && newItem is FamilyMatchNpcList) {
                return oldItem.list == newItem.list
            }
            return false
        }

        override fun areContentsTheSame(
            oldItem: MultiItemEntity,
            newItem: MultiItemEntity
        ): Boolean {
            // This relies on the models' equals implementation.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: MultiItemEntity,
            newItem: MultiItemEntity
        ): Any? {
            // Only users whose matchStatus changed get "payload_applied". All other cases return
            // null, so the item is bound in full.
            val list = arrayListOf<Any>()
            if (oldItem is FamilyMatchUser && newItem is FamilyMatchUser) {
                if (oldItem.matchStatus != newItem.matchStatus) {
                    list.add("payload_applied")
                }
            }
            // A non-empty list becomes the payload passed to the three-argument convert; null
            // leads to a full rebind.
            return list.ifEmpty { null }
        }
    }

    var npcList = emptyList<FamilyMatchNpc>()
    private var currentIndex = 0
    private var flipOutAnimator: ValueAnimator? = null
    private var flipBackAnimator: ValueAnimator? = null
    private var autoFlip = true

    init {
        setDiffCallback(DIFF_CALLBACK)
    }

    /**
     * Users get type 2 and every other item gets type 1, which onCreateDefViewHolder turns into an
     * NPC card.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FamilyMatchUser -> 2
            else -> 1
        }
    }


    /**
     * Only view type 2 inflates a user card; any other value produces an NpcHolder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseMatchHolder<*>
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 2) {
            holder = UserHolder(UserCardBinding.bind(
                inflater.inflate(
                    R.layout.view_match_user, parent, false
                )
            ))
        } else {
            holder = NpcHolder(NpcCardBinding.bind(
                inflater.inflate(
                    R.layout.view_match_official_npc, parent, false
                )
            ))
        }
        return holder
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MultiItemEntity,
    ) {
        // Holders that are not BaseMatchHolder are left unbound.
        if (holder !is BaseMatchHolder<*>) return
        holder.bind(item)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        // Only the first payload is read. It must be the list built by getChangePayload, otherwise
        // the method returns early.
        payloads[0].let { payload ->
            if (payload !is List<*> || payload.isEmpty()) return

            payload.forEach {
                when (it) {
                    "payload_applied" -> {
                        if (item is FamilyMatchUser && holder is UserHolder) {
                            // Only the apply button state is refreshed, which avoids reloading the
                            // avatar image.
                            bindUserButton(holder.binding, item)
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        when (holder) {
            is NpcHolder -> {
                // Removing the listeners stops the flip-out end callback from changing the index
                // and calling showNpc after detach. The animators themselves are not cancelled
                // here.
                flipBackAnimator?.removeAllListeners()
                flipBackAnimator?.removeAllUpdateListeners()
                flipOutAnimator?.removeAllListeners()
                flipOutAnimator?.removeAllUpdateListeners()
                flipBackAnimator = null
                flipOutAnimator = null
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun bindUserButton(binding: UserCardBinding, user: FamilyMatchUser) {
        // canApplied drives both the enabled state and the disabled overlay. For the label, the
        // family state takes precedence over the applied state, and the apply label is used when
        // neither holds.
        binding.applyText.isEnabled = user.canApplied()
        binding.vDisable.isVisible = !user.canApplied()
        val text = when {
            user.isFamily() -> context.getString(R.string.already_family)
            user.isApplied() -> context.getString(R.string.already_apply)
            else -> context.getString(R.string.apply_to_be_family)
        }
        binding.applyText.text = text
    }
}
