/*
 * Shows a floating bottom dialog whose title, content, two buttons and icon are all driven by a
 * mutable DialogConfig. createView inflates the layout and stores the binding, and onViewAttached
 * then reads the config to set visibility, text, colors and click handlers, so createView must run
 * first. Either button runs its optional callback and then dismisses.
 */
package realname

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import logging.Logger2
import app.viewbinding.BottomDialogBinding

class RealNameDialog2(
    val config2: DialogConfig
) : BaseFloatingWindow() {

    /**
     * Assigned in createView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomDialogBinding

    override fun dismiss() {
        super.dismiss()
    }

    override fun createView(inflater: LayoutInflater): View {
        binding = BottomDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_virtual_simple2, null, false)
        )
        return binding.root
    }

    override fun onViewAttached(view: View) {
        with(binding) {
            title.visibility = if (config2.showTitle) View.VISIBLE else View.GONE
            title.text = config2.title.orEmpty()

            content.visibility = if (config2.showContent) View.VISIBLE else View.GONE
            content.text = config2.content.orEmpty()

            btnTop.visibility = if (config2.showConfirm) View.VISIBLE else View.GONE
            btnTop.text = config2.confirmText ?: "确定"
            // With confirmColorRes 0 and confirmTextColorOrange true, resolveColor yields
            // color_F8781B; any positive resource id overrides the flag.
            btnTop.setTextColor(context.resolveColor(config2.confirmColorRes, config2.confirmTextColorOrange))

            btnBottom.visibility = if (config2.showCancel) View.VISIBLE else View.GONE
            btnBottom.text = config2.cancelText ?: "取消"
            // The cancel fallback is chosen by showCancelButton, which defaults to true, so an
            // unset cancel color resolves to color_F8781B.
            btnBottom.setTextColor(context.resolveColor(config2.cancelColorRes, config2.showCancelButton))

            // The callback runs before dismiss; with a null callback the button only dismisses.
            btnTop.setClickListener {
                config2.onConfirm?.invoke()
                dismiss()
            }
            btnBottom.setClickListener {
                config2.onCancel?.invoke()
                dismiss()
            }

            if (config2.imageRes > 0) {
                stateIcon.setImageResource(config2.imageRes)
            }
            // The icon shows only for a positive imageRes; 0 leaves it hidden and its image unset.
            stateIcon.setVisibilityAnimatedPartial(config2.imageRes > 0)

            closeIcon.setVisibilityAnimatedPartial(false)
            closeIcon.setClickListener {
                dismiss()
            }
        }
    }

    /**
     * Defaults show every element and leave colors and image at 0, which means fallback colors and
     * no icon.
     */
    class DialogConfig {
        // 标题
        var title: String? = null
        var showTitle: Boolean = true

        // 内容
        var content: String? = null
        var showContent: Boolean = true

        // 确认按钮
        var confirmText: String? = null
        var showConfirm: Boolean = true
        var confirmTextColorOrange: Boolean = false
        var confirmColorRes: Int = 0

        // 取消按钮
        var cancelText: String? = null
        var showCancel: Boolean = true
        var showCancelButton: Boolean = true
        var cancelColorRes: Int = 0

        // 图片资源（可选）
        var imageRes: Int = 0

        // 按钮点击回调
        var onConfirm: (() -> Unit)? = null
        var onCancel: (() -> Unit)? = null
    }

    /**
     * A positive colorRes wins; otherwise isOrange picks between the two fixed colors.
     */
    fun Application.resolveColor(colorRes: Int, isOrange: Boolean): Int {
        Logger2.debug("defaultColor=$colorRes")
        val finalColorRes = if (colorRes > 0) {
            colorRes
        } else if (isOrange) {
            R.color.color_F8781B
        } else {
            R.color.color_080D2D
        }
        return ContextCompat.getColor(this, finalColorRes)
    }
}
