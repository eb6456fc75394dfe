/*
 * A Lottie-animated checkbox whose toggling plays the checked or the normal clip. If reflection
 * cannot swap the parent's internal drawable, it falls back to static icons instead. The init
 * block chooses the path through animationReady, and setChecked follows the same flag on every
 * later change. The replacement drawable ignores setVisible calls that repeat the last visibility.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.meta.box.R
import java.lang.reflect.Modifier
import com.airbnb.lottie.LottieDrawable

/**
 * Lottie动图版CheckBox
 */
class LottieAnimationCheckBox: LottieAnimationView {
    /**
     * Starts unchecked, matching the normal clip or icon that init shows. setChecked acts only
     * when the value differs.
     */
    private var checked = false

    /**
     * True only if every reflective step in init succeeded. Otherwise all drawing uses static
     * drawables.
     */
    private var animationReady = false

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        // 通过反射替换父类内部的 Drawable 字段（先去掉 final 修饰）
        runCatching {
            val field = LottieAnimationView::class.java.getDeclaredField("lottieDrawable")
            field.isAccessible = true

            // Clearing FINAL in the runtime's accessFlags lets set() write the final field "lottieDrawable".
            val accessFlags = java.lang.reflect.Field::class.java.getDeclaredField("accessFlags")
            accessFlags.isAccessible = true
            accessFlags.setInt(field, field.modifiers and Modifier.FINAL.inv())

            field.set(this, VisibilityDedupDrawable())
            // This is the last statement inside runCatching, so any exception before it leaves the
            // static-icon path selected.
            animationReady = true
        }
        if (animationReady) {
            setAnimation(R.raw.anim_check_box_normal)
            progress = 1f               // 最后一帧
        } else {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_my_game_edit_normal))
        }
    }

    fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            if (animationReady) {
                setAnimation(if (checked) R.raw.anim_check_box_checked else R.raw.anim_check_box_normal)
                // Plays the newly set clip, so each real change animates once toward the new
                // state.
                playAnimation()
            } else {
                val res = if (checked) R.drawable.icon_my_game_edit_selected else R.drawable.icon_my_game_edit_normal
                setImageDrawable(AppCompatResources.getDrawable(context, res))
            }
        }
    }

    class VisibilityDedupDrawable : LottieDrawable() {
        private var lastVisible = -1
        override fun setVisible(
            visible: Boolean,
            restart: Boolean
        ): Boolean {
            // lastVisible stays -1 until the first call, so that call always reaches super. For
            // example, a second setVisible(true) in a row returns false without touching the
            // drawable.
            if (lastVisible == if (visible) 1 else 0) {
                return false
            }
            lastVisible = if (visible) 1 else 0
            return super.setVisible(visible, restart)
        }
    }
}
