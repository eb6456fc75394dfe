/*
 * A floating window with a title, a message and two buttons, all set from the DialogParams passed
 * in at construction. createView inflates the layout and keeps its binding, and onViewAttached
 * then copies the params into it, so createView must run first.
 */
package realname

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.viewbinding.LeftRightButtonBinding
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class VirtualSimpleDialog(
    private val params: DialogParams
) : BaseFloatingWindow() {

    /**
     * Text, visibility and colour are read only in onViewAttached, so later changes to them don't
     * reach a dialog already attached; the actions are read at click time.
     */
    class DialogParams {
        var title: String? = null
        var titleVisible: Boolean = true
        
        var content: String? = null
        var contentVisible: Boolean = true
        
        var leftText: String? = null
        var leftVisible: Boolean = true
        var leftHighlight: Boolean = false
        /**
         * Zero or any negative value means no explicit colour resource, and the highlight flag
         * then picks one.
         */
        var leftColor: Int = 0
        
        var rightText: String? = null
        var rightVisible: Boolean = true
        var rightHighlight: Boolean = true
        var rightColor: Int = 0
        
        var leftAction: (() -> Unit)? = null
        var rightAction: (() -> Unit)? = null
        
        /**
         * Also forces the left button visible; the default color of -1 falls back to the highlight
         * choice.
         */
        fun configureLeftButton(
            text: String?,
            highlight: Boolean = false,
            color: Int = -1
        ) {
            this.leftText = text
            this.leftVisible = true
            this.leftHighlight = highlight
            this.leftColor = color
        }
        
        fun configureRightButton(
            text: String?,
            highlight: Boolean = true,
            color: Int = -1
        ) {
            this.rightText = text
            this.rightVisible = true
            this.rightHighlight = highlight
            this.rightColor = color
        }
    }

    /**
     * Set by createView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: LeftRightButtonBinding

    override fun dismiss() {
        super.dismiss()
    }

    override fun createView(inflater: LayoutInflater): View {
        return LeftRightButtonBinding
            .bind(
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.dialog_virtual_simple, null, false)
            )
            .also { binding = it }
            .root
    }

    override fun onViewAttached(view: View) {
        binding.title.setVisibility(if (params.titleVisible) View.VISIBLE else View.GONE)
        binding.title.text = params.title ?: ""
        
        binding.content.setVisibility(if (params.contentVisible) View.VISIBLE else View.GONE)
        binding.content.text = params.content ?: ""
        
        binding.btnLeft.setVisibility(if (params.leftVisible) View.VISIBLE else View.GONE)
        binding.btnLeft.text = params.leftText ?: "取消"
        // A positive leftColor is used as a colour resource id; otherwise the highlight flag
        // chooses between color_F8781B and color_080D2D. For example, leftColor -1 with
        // leftHighlight false gives color_080D2D.
        val leftColor = params.leftColor.takeIf { it > 0 } 
            ?: if (params.leftHighlight) R.color.color_F8781B else R.color.color_080D2D
        binding.btnLeft.setTextColor(
            ContextCompat.getColor(context, leftColor)
        )
        
        binding.btnRight.setVisibility(if (params.rightVisible) View.VISIBLE else View.GONE)
        binding.btnRight.text = params.rightText ?: "确定"
        val rightColor = params.rightColor.takeIf { it > 0 } 
            ?: if (params.rightHighlight) R.color.color_F8781B else R.color.color_080D2D
        binding.btnRight.setTextColor(
            ContextCompat.getColor(context, rightColor)
        )
        
        // The optional action runs first, and the dialog dismisses even when no action is set.
        binding.btnLeft.setClickListener {
            params.leftAction?.invoke()
            dismiss()
        }
        
        // The right button's behaviour is handled by ConfirmClickHandler2, which receives the
        // params and this dialog.
        binding.btnRight.setClickListener(ConfirmClickHandler2(params, this))
        
        // 隐藏ivState
        binding.ivState.setVisibilityAnimatedPartial(false)
    }
}
