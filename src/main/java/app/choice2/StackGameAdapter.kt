/*
 * Binds full-width rounded images for a stacked card. Every image gets the same width, which is
 * computed once from the screen width on the first view creation. The same width is then applied
 * to each bound item. Image height is fixed at 100dp.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.AppHelpers
import app.viewbinding.ChoiceCardImageItemBinding

// 堆叠游戏
class StackGameAdapter(
    // Glide 加载器
    val glide: RequestManager,
    list: List<ChoiceGameInfo>?
) : ChoiceGameBaseHolder<ChoiceCardImageItemBinding>(list) {

    /**
     * Holds 0 until the first createViewBinding call. For example, on a 1080px-wide screen at
     * density 3 it becomes 1080 - 96 - 32 dp(96px) ... more exactly 1080 - 96 - 27 = 957.
     */
    var maxImageWidth = 0

    /**
     * Makes sure the width is computed only once per adapter. Later view creations reuse the
     * stored value.
     */
    private val initialized = AtomicBoolean(false)

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ChoiceCardImageItemBinding {

        // The 9dp subtracted here matches the item offset that StackCardAdapter sets on the
        // StackLayoutManager.
        if (!initialized.getAndSet(true)) {
            // AppHelpers.dpToPx: dp 转 px
            maxImageWidth = context
                .resources
                .displayMetrics
                .widthPixels - AppHelpers.dpToPx(32) - AppHelpers.dpToPx(9)

            Timber.i(
                "screenWidth= ${context.resources.displayMetrics.widthPixels}," +
                        " maxImageWidth=${maxImageWidth} , ${AppHelpers.dpToPx(32)}, ${AppHelpers.dpToPx(8)}"
            )
        }

        return ChoiceCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun convert(holder: ViewBindingHolder<ChoiceCardImageItemBinding>, item: ChoiceGameInfo) {
        val info = item

        Timber.i("stack convert=$maxImageWidth")

        val binding = holder.binding
        // Both the root and the image are widened, so the item measures as one fixed-width card
        // inside the stack.
        binding.rootView.layoutParams.width = maxImageWidth
        binding.imageView.layoutParams.width = maxImageWidth
        binding.imageView.layoutParams.height = AppHelpers.dpToPx(100)

        // CenterCrop runs first to fill the fixed box, then the 16dp corners are cut from the
        // cropped bitmap. In the reverse order the rounded edges could be cropped away.
        glide.load(info.imageUrl).placeholder(R.drawable.placeholder_corner_16)
            .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(16)))
            .into(binding.imageView)
    }
}
