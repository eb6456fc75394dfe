/*
 * Shows the build guide over the creation screen. It disables the create button, sizes a mask and
 * two tap areas that dismiss the guide, and loads the guide image. It then cuts a rounded window
 * out of the mask over the template header. ShowGuideJob runs this as a coroutine job.
 */
package editor.create

import android.graphics.Path
import android.view.View
import com.bumptech.glide.Glide
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.cutout.MaskedDrawable
import com.meta.box.util.extension.dp

internal suspend fun EditorCreateFragment.showGuide() {
    // Gives layout a frame before the header and bar heights below are read.
    delay(50)

    binding.btnCreate.isEnabled = false
    val mask = binding.mask
    // The mask height equals the cutout's bottom edge computed below: 12dp plus the template
    // header height.
    mask.setHeight(12.dp + templateHeaderBinding.root.height)

    val vGuideTop = binding.vGuideTop
    // The top tap area spans the top bar, the bottom bar and the banner when one exists; no banner
    // adds 0.
    val topBarBottom =
        binding.topBar.height + binding.bottomBar.height + (bannerBinding?.rootLayout?.height
            ?: 0)
    vGuideTop.setHeight(topBarBottom + 4.dp)
    vGuideTop.setClickListener {
        EditorCreateFragment.hideGuide(this@showGuide)
    }

    val vGuideBottom = binding.vGuideBottom
    vGuideBottom.setClickListener {
        EditorCreateFragment.hideGuide(this@showGuide)
    }

    val guideImage =
        "https://cdn.example/1678872875967_213.png"

    Glide.with(this@showGuide)
        .load(guideImage)
        .into(binding.ivGuide)

    val left = 8.dp
    // The cutout spans the screen width with an 8dp inset on each side.
    val right = requireContext().resources.displayMetrics.widthPixels - 8.dp
    val bottom = 12.dp + templateHeaderBinding.root.height
    val rx = 14.dp.toFloat()
    val ry = 14.dp.toFloat()

    // 遮罩中挖出的圆角区域，从顶部一直到模板头部下方
    val path = Path()
    path.addRoundRect(
        left.toFloat(),
        0f,
        right.toFloat(),
        bottom.toFloat(),
        rx,
        ry,
        Path.Direction.CW
    )
    (mask.background as MaskedDrawable).maskPath.set(path)
    // Redraws the mask so the new cutout path is shown.
    mask.invalidate()

    binding.guideClick.visibility = View.VISIBLE
}

/**
 * The job EditorCreateLoadStateHandler starts once the first refresh has shown templates and
 * drafts: it shows the build guide.
 */
class ShowGuideJob(private val fragment: EditorCreateFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showGuide()
    }
}
