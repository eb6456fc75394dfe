/*
 * Shows payment channels as equal-width cards in a RecyclerView and tracks which one is selected.
 * setChannels stores the list, finds the preselected row and sizes the cards. Binding draws each
 * card and attaches a ChannelClickListener, which edits channels and selectedIndex directly and
 * reports the new choice to listener. The isSel flag on each PayChannelInfo drives the highlight,
 * and selectedIndex mirrors it.
 */
package app.pay.ui

import android.app.Application
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlin.jvm.internal.CommonUtils
import org.koin.core.context.GlobalContext
import logging.Logger2
import app.kv.MetaKVStore

class PayChannelAdapter(
    val metaApp: Application,
    val listener: PayChannelSelectedListener,
    val fixedWidth: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val metaKV: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }

    @set:JvmName("channelsValue")
    var channels = ArrayList<PayChannelInfo>()
    interface PayChannelSelectedListener {
        fun onPayChannelSelected(info: PayChannelInfo)
    }

    /**
     * Index of the row whose isSel is true, or -1 when none is; setChannels, binding and
     * ChannelClickListener all keep it in step.
     */
    var selectedIndex = -1
    /**
     * Card width in pixels; it keeps its current value when setChannels gets an empty list or five
     * or more channels.
     */
    var itemWidth = CommonUtils.dpToPx(72)

    fun setChannels(dataList: ArrayList<PayChannelInfo>) {
        channels = dataList
        selectedIndex = dataList.indexOfFirst { it.isSel }
        val size = dataList.size
        if (size in 1 until 5) {
            val parent = metaApp.resources.displayMetrics.widthPixels
            val base = if (fixedWidth) CommonUtils.dpToPx(375) else parent
            // The 32dp plus 8dp for each of the size plus one gaps is taken off before sharing:
            // with fixedWidth and three channels, (375 - 32 - 32) / 3 gives about 103dp per card,
            // and integer division drops the pixel remainder.
            val space: Int = CommonUtils.dpToPx(32)+ CommonUtils.dpToPx(8) * (size+1) //间隔 8dp
            itemWidth = (base - space) / size
            Logger2.i("size= " + size + ", itemWidth=" + itemWidth)
        }
    }

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ChannelViewHolder
        h.channelLayout.layoutParams.width = itemWidth
        if (channels[position].isSel) {
            // Binding a selected row also updates selectedIndex, so it follows the data even if
            // isSel was changed elsewhere.
            selectedIndex = position
            h.bgImage.setBackgroundResource(R.drawable.bg_pay_channel_sel)
        } else {
            h.bgImage.setBackgroundResource(R.drawable.bg_pay_channel_unsel)
        }
        val name = channels[position].wayName
        h.nameText.text = name
        if (channels[position].channelShow != null) {
            if (channels[position].channelShow?.content.isNullOrBlank()) {
                h.discountText.gone(true)
            } else {
                h.discountText.setVisibilityAnimatedPartial()
                h.discountText.text = channels[position].channelShow?.content
                // On a parse failure the row goes back to the label's original background.
                try {
                    val backColor =
                        Color.parseColor(channels[position].channelShow?.backColor)
                    h.discountText.setBackgroundColor(backColor)
                } catch (e: Exception) {
                    h.discountText.background = h.discountBgState?.newDrawable()
                }
            }
        } else {
            h.discountText.gone(true)
        }
        var wayIcon = channels[position].wayIcon
        // wayIcon is a drawable resource id; with none, the icon above the name is cleared.
        val iconImg = if (wayIcon != null) ContextCompat.getDrawable(metaApp, wayIcon) else null
        h.nameText.setCompoundDrawablesWithIntrinsicBounds(null, iconImg, null, null)
        // Each bind creates a new listener that captures this row's position, so the click acts on
        // the row as it was last bound.
        h.channelLayout.setOnClickListener(ChannelClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(metaApp).inflate(R.layout.item_pay_way, parent, false)
        return ChannelViewHolder(v)
    }

    class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelLayout: RelativeLayout = itemView.findViewById(R.id.rl_pay_channel)
        val nameText: TextView = itemView.findViewById(R.id.tv_pay_channel_name)
        val discountText: TextView = itemView.findViewById(R.id.tv_pay_discount_text)
        /**
         * The inflated label's background is saved here so that a failed colour parse during
         * binding can restore it.
         */
        val discountBgState = discountText.background?.constantState
        val bgImage: ImageView = itemView.findViewById(R.id.img_pay_bg)
    }
}
