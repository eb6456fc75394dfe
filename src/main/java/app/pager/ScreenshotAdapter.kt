/*
 * Lists screenshot files followed by one trailing card built from userShareInfo, and each row has
 * a check icon showing whether it is selected. Screenshot selection is kept in selectedPositions,
 * keyed by adapter position, while the card row uses the single myInfoSelected flag. Click
 * listeners set up in the view holders change that state and the icon directly, and
 * onBindViewHolder redraws the icon from the same state whenever a row is rebound. The two binding
 * factory objects inflate each row's layout for onCreateViewHolder.
 */
package app.pager

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingViewHolder
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import app.util4.CommonUtils.Companion.indices
import app.viewbinding.MyInfoCheckBinding
import app.viewbinding.ScreenshotBinding
import chat.messages.ActionClickListener
import com.meta.box.R
import com.meta.box.data.model.account.UserShareInfo
import mgsutil.MgsMessageHandler
import java.io.File

class ScreenshotAdapter(
    val items: List<String>,
    val userShareInfo: UserShareInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val screenshotViewType = 1
    val myInfoViewType = 2
    /**
     * Seeded from items.indices. ScreenshotClickListener adds and removes positions in this set,
     * and binding reads it back.
     */
    val selectedPositions = items.indices.toHashSet()
    /**
     * Selection flag for the trailing card row; onBindViewHolder reads it to choose the check
     * icon.
     */
    var myInfoSelected = true

    /**
     * One extra row follows the screenshots, so three paths give a count of 4.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        // Only the last position, such as 3 of 4, is the card row; every earlier position maps to
        // items[position].
        return if (position == itemCount - 1) {
            myInfoViewType
        } else {
            screenshotViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScreenshotViewHolder) {
            holder.binding.apply {
                // Screenshots fill positions 0 until items.size, so a position here is also the
                // index into items and selectedPositions.
                ivScreenshot.setImageURI(Uri.fromFile(File(items[position])))
                ivCheck.setImageResource(
                    if (selectedPositions.contains(position)) {
                        R.drawable.ic_share_check_checked
                    } else {
                        R.drawable.ic_share_check
                    }
                )
            }
        } else if (holder is MyInfoViewHolder) {
            holder.binding.apply {
                MgsMessageHandler.bindUserShareCard(includeAdapterMyInfo, userShareInfo)
                ivCheck.setImageResource(
                    if (myInfoSelected) {
                        R.drawable.ic_share_check_checked
                    } else {
                        R.drawable.ic_share_check
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than screenshotViewType builds the card holder.
        return if (viewType == screenshotViewType) {
            ScreenshotViewHolder(parent.inflateBinding(ScreenshotBindingFactory))
        } else {
            MyInfoViewHolder(
                parent.inflateBinding(MyInfoBindingFactory)
            )
        }
    }

    inner class ScreenshotViewHolder(binding: ScreenshotBinding) :
        BaseBindingViewHolder<ScreenshotBinding>(binding) {
        init {
            // The listener gets this holder so it can read the row's position when clicked, and
            // the adapter so it can update the shared selection set.
            binding.ivCheck.setOnClickListener(ScreenshotClickListener(this, this@ScreenshotAdapter, binding))
        }
    }

    inner class MyInfoViewHolder(
        binding: MyInfoCheckBinding
    ) : BaseBindingViewHolder<MyInfoCheckBinding>(binding) {
        init {
            // shared listener class; the first argument picks its action
            binding.ivCheck.setOnClickListener(ActionClickListener(4, this@ScreenshotAdapter, binding))
        }
    }

    object ScreenshotBindingFactory :
        Function3<LayoutInflater, ViewGroup, Boolean, ScreenshotBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup,
            p3: Boolean
        ): ScreenshotBinding {
            // The view is inflated detached and added to p2 only when p3 is true.
            val view = p1.inflate(R.layout.adapter_share_role_screenshot, p2, false)
            if (p3) {
                p2.addView(view)
            }
            return ScreenshotBinding.bind(view)
        }
    }

    object MyInfoBindingFactory :
        Function3<LayoutInflater, ViewGroup, Boolean, MyInfoCheckBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup,
            p3: Boolean
        ): MyInfoCheckBinding {
            val view = p1.inflate(R.layout.adapter_share_role_screenshot_my_info, p2, false)
            if (p3) {
                p2.addView(view)
            }
            return MyInfoCheckBinding.bind(view)
        }
    }
}
