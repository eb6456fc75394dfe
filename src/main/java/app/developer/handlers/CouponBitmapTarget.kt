/*
 * Glide target that receives the picked coupon image as a bitmap and restyles the preview dialog
 * around it. Once the dialog's view is resumed, it shows the bitmap and takes a dark muted color
 * from it with Palette. It then either restores the default card style or builds a fade from that
 * color, and tints the go-game text and bottom bar with it. Every change goes through the dialog's
 * binding and applyTags, which is why the view check comes first.
 */
package app.developer.handlers

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meta.box.R

class CouponBitmapTarget(
    private val dialog: TestSuperRecommendGameDialog
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource

        // Drops the bitmap when the dialog has no view, since the binding below would have nothing
        // to update.
        if (!dialog.isViewAvailable()) return

        // Styling waits until the view lifecycle is RESUMED, and the block is cancelled with that
        // scope if the view is destroyed first.
        dialog.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            with(dialog) {
                binding.bigImage.setImageBitmap(bitmap)
                // Sets the first two corner radii to 24dp and leaves the other two at zero.
                binding.bigImage.setCornerRadii(kotlin.jvm.internal.AppHelpers.dpToPx(24), kotlin.jvm.internal.AppHelpers.dpToPx(24), 0, 0)

                val palette = Palette.from(bitmap).generate()
                val defaultColor = ContextCompat.getColor(requireContext(), R.color.white)
                // White is the fallback, so a result equal to white means Palette gave no dark
                // muted swatch (or exactly white), and the default style below is used.
                val mutedColor = palette.getDarkMutedColor(defaultColor)

                if (mutedColor == defaultColor) {
                    // 使用默认样式
                    binding.goGameText.setBackgroundResource(R.drawable.bg_corner_20_ff7210)
                    binding.goGameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.recommendGameNameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
                    binding.gameRatingImage.setImageResource(R.drawable.icon_recommend_star)
                    binding.gameRatingCountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff7210))
                    binding.couponsBgImage.alpha = 0.9f
                    applyTags(gameTags, R.color.color_f5f5f5, R.color.black_60)
                    binding.maskView.setBackgroundResource(R.color.transparent)
                } else {
                    // 动态渐变背景
                    val maskView = binding.maskView
                    maskView.background = runCatching {
                        // Reuses the current background only if it is already a GradientDrawable;
                        // after the default branch has set a color resource it is not, and a new
                        // one is made.
                        val drawable = maskView.background as? GradientDrawable ?: GradientDrawable()
                        drawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                        // Runs bottom to top from the muted color to the same RGB at alpha 0, e.g.
                        // 0xFF203040 fading to 0x00203040; any failure leaves an empty
                        // GradientDrawable.
                        drawable.colors = intArrayOf(
                            mutedColor,
                            Color.argb(0, mutedColor.red, mutedColor.green, mutedColor.blue)
                        )
                        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        drawable
                    }.getOrElse {
                        GradientDrawable()
                    }
                }

                // Runs after either branch; in the default branch mutedColor equals white, so it
                // matches the color set there.
                binding.goGameText.setTextColor(mutedColor)

                // 背景颜色
                val bottomLayout = binding.clBottom
                bottomLayout.background = runCatching {
                    // Same reuse rule as the mask: an existing GradientDrawable keeps its other
                    // settings and only gets a solid muted fill.
                    val bgDrawable = bottomLayout.background as? GradientDrawable ?: GradientDrawable()
                    bgDrawable.setColor(mutedColor)
                    bgDrawable
                }.getOrElse {
                    GradientDrawable()
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
