/*
 * Binds archived game entries to list rows that show a banner, the author's avatar, the game and
 * author names, and a like count, and it can load more pages. A full bind resets both like
 * animations and shows the icon that matches likeIt. When ItemDiffCallback reports a like change,
 * a partial bind refreshes only the count and passes the like state to onLikeStateChanged. When
 * the row at position 0 attaches, the adapter may show a guide dialog once, placed at that row's
 * window y position, and then records in MetaKVStore that the guide was shown.
 */
package archived2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.chad.library.adapter.base.module.LoadMoreModule
import ralnetia.ArchivedBuildListGuideDialog
import app.ui.base.BaseActivity2
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.delay
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore
import app.viewbinding.LikeItemBinding

class ArchivedMainAdapter(
    private val glide: RequestManager,
    private val onItemShow: (Long) -> Unit,
    private val onLikeStateChanged: (holder: ViewBindingHolder<LikeItemBinding>, isLiked: Boolean) -> Unit,
    var lifecycleOwner: LifecycleOwner
) : BaseDifferAdapter<ArchivedMainInfo.Games, LikeItemBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    /**
     * Resolved from Koin as soon as the adapter is built.
     */
    private val metaKV: MetaKVStore = GlobalContext.get().get()

    /**
     * Resolved lazily: the guide check reads the lock state only when the guide flag is still
     * unset, so this lookup can be skipped entirely.
     */
    private val controllerLockManager by lazy {
        GlobalContext.get().get<ControllerLockManager>()
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<LikeItemBinding>) {
        super.onViewAttachedToWindow(holder)
        if (holder.layoutPosition != 0) return
        // Shows the build list guide once, anchored to the first item
        if (!metaKV.localKvStore.archivedBuildListGuideShown && controllerLockManager.lockStateLive.value != true) {
            // The coroutine suspends until lifecycleOwner is resumed, and the y position is read
            // after the short delay that follows.
            lifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(50)
                val location = IntArray(2) { 0 }
                holder.binding.rootView.getLocationInWindow(location)
                val mContext = holder.binding.rootView.context
                // If the context is not a BaseActivity2, the coroutine returns before the flag is
                // set, so the guide is tried again on a later attach.
                val activity: FragmentActivity? = if (mContext is BaseActivity2) mContext else null
                val activity2 = activity ?: return@launchWhenResumed
                // The list may have changed during the delay; if position 0 is now empty, nothing
                // is shown.
                val game = getItemOrNull(0) ?: return@launchWhenResumed
                val y = location[1]
                val supportFragmentManager = activity2.supportFragmentManager
                ArchivedBuildListGuideDialog().apply {
                    arguments = Bundle().apply {
                        putInt("y", y)
                        putSerializable("game", game)
                    }
                }.runCatching {
                    this.show(supportFragmentManager, "ArchivedBuildListGuideDialog")
                }
                EventTracker.trackEvent(EventCatalog.ARCHIVED_BUILD_GUIDE_SHOW)
                metaKV.localKvStore.archivedBuildListGuideShown = true
            }
        }
    }


    override fun createViewBinding(parent: ViewGroup, viewType: Int): LikeItemBinding {
        return LikeItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_archived_main, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<LikeItemBinding>, item: ArchivedMainInfo.Games) {
        glide.load(item.banner).centerCrop().into(holder.binding.iv)
        glide.load(item.userIcon).circleCrop().into(holder.binding.ivUser)
        holder.binding.tvGameName.text = item.ugcGameName
        holder.binding.tvUserName.text = item.userName
        holder.binding.tvLikeNum.text = CommentUiHelper.formatCount(item.loveQuantity, null)
        // Cancelling the animations and setting their progress to 0 stops a recycled row from
        // keeping the previous item's animation frame.
        holder.binding.ivLike.cancelAnimation()
        holder.binding.ivUnlike.cancelAnimation()
        holder.binding.ivLike.setProgress(0f)
        holder.binding.ivUnlike.setProgress(0f)
        // isInvisible hides a view while keeping its space: a liked item hides ivLike and shows
        // ivUnlike, and an unliked item does the reverse.
        holder.binding.ivLike.isInvisible = item.likeIt
        holder.binding.ivUnlike.isInvisible = !item.likeIt
        // Runs on every full bind, so a row that is bound again after scrolling reports its id
        // again.
        onItemShow.invoke(item.id)
        // Returning false leaves touch events on the item's root view to its click handling.
        holder.binding.rootView.setOnTouchListener { _, _ -> false }
    }

    override fun convert(holder: ViewBindingHolder<LikeItemBinding>, item: ArchivedMainInfo.Games, payloads: List<Any>) {
        // Expects the first payload to be the list built by getChangePayload; an empty list, which
        // means no tracked field changed, does nothing.
        if (payloads[0] !is List<*> || (payloads[0] as List<*>).isEmpty()) return
        for (it in payloads[0] as List<*>) {
            when (it) {
                CHANGED_LOAD_LIKE -> {
                    holder.binding.tvLikeNum.text = CommentUiHelper.formatCount(item.loveQuantity, null)
                    // The caller receives the holder and the new like state and decides how to
                    // show the change.
                    onLikeStateChanged.invoke(holder, item.likeIt)

                }
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ArchivedMainInfo.Games>() {

        override fun areItemsTheSame(oldItem: ArchivedMainInfo.Games, newItem: ArchivedMainInfo.Games): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame( oldItem: ArchivedMainInfo.Games, newItem: ArchivedMainInfo.Games): Boolean {
            // Only id, loveQuantity and likeIt are compared, so a change to the banner or a name
            // alone does not rebind the row.
            return oldItem.id == newItem.id && oldItem.loveQuantity == newItem.loveQuantity && oldItem.likeIt == newItem.likeIt
        }

        override fun getChangePayload( oldItem: ArchivedMainInfo.Games, newItem: ArchivedMainInfo.Games): Any? {
            // For example, likeIt going from false to true with loveQuantity going from 10 to 11
            // gives the list [CHANGED_LOAD_LIKE].
            val isLike = oldItem.likeIt != newItem.likeIt || oldItem.loveQuantity != newItem.loveQuantity
            val payLoad = arrayListOf<Any?>()
            if (isLike) payLoad.add(CHANGED_LOAD_LIKE)
            return payLoad
        }

    }

    companion object {
        /**
         * Payload marker that tells the partial convert to refresh the like count and state.
         */
        const val CHANGED_LOAD_LIKE = "CHANGED_LOAD_LIKE"
        val DIFF_CALLBACK = ItemDiffCallback()
    }
}
