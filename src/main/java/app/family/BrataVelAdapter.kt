/*
 * Binds BrataVelMessage items to DealItemBinding rows in a differ-based list, filling in the
 * nickname, match state, an action label and a body image loaded through Glide. Rows keep their
 * identity by uuid and are compared for content with equals.
 */
package app.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.DealItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.family.BrataVelMessage
import util.glide.TransparentBoundCrop

class BrataVelAdapter(
    private val repository: RequestManager,
) : BaseDifferAdapter<BrataVelMessage, DealItemBinding>(DIFF_CALLBACK) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): DealItemBinding =
        DealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: ViewBindingHolder<DealItemBinding>, item: BrataVelMessage) {
        val binding = holder.binding

        // On the user's own offer the delete icon is hidden and the invite text shows instead of
        // the agree-match text.
        binding.ivDelete.visibility = if (item.isMyOffer()) View.GONE else View.VISIBLE
        binding.myNameText.text = item.nickname
        binding.stateText.text = item.getMatchStateDesc(context)
        val textRes = if (item.isMyOffer()) R.string.just_invite_friend else R.string.agree_match_request
        binding.dealWithText.text = context.getString(textRes)
        // Glide loads bodyImage into the row image with the TransparentBoundCrop transform
        // applied.
        repository.load(item.bodyImage)
            .transform(TransparentBoundCrop(5))
            .into(binding.image)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BrataVelMessage> = BrataVelDiffCallback()
    }

    private class BrataVelDiffCallback : DiffUtil.ItemCallback<BrataVelMessage>() {
        override fun areItemsTheSame(oldItem: BrataVelMessage, newItem: BrataVelMessage): Boolean =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: BrataVelMessage, newItem: BrataVelMessage): Boolean =
            oldItem == newItem

        /**
         * Returning a non-null empty list instead of null makes DiffUtil report content changes
         * with this list as their payload.
         */
        override fun getChangePayload(oldItem: BrataVelMessage, newItem: BrataVelMessage): Any? {
            return ArrayList<Any>()
        }
    }
}
