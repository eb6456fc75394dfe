/*
 * Bottom-anchored dialog hosting a share view; touches outside do not cancel it and its window
 * height matches the parent. bindViews zeroes the share view's bottom margin, gives it a white
 * top-rounded background, sets source "normal" with no game package, and passes its events to
 * RealNameShareCallback.
 */
package realname

import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseDialogFragment
import app.viewbinding.ShareViewBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

class RealNameShareDialog : BaseDialogFragment() {

    companion object {
    }

    override val binding: ShareViewBinding by FragmentViewBindingProperty(this) {
        ShareViewBinding.bind(layoutInflater.inflate(R.layout.dialog_real_name_share, null, false))
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        with(binding) {
            shareView.apply {
                //修改shareview默认适配问题
                val layoutParams = shareView.layoutParams as ConstraintLayout.LayoutParams
                // The params are changed in place and then assigned back, because assigning layout
                // params is what makes the view lay out again with the new margin.
                layoutParams.bottomMargin = 0
                shareView.layoutParams = layoutParams
                setBackgroundResource(R.drawable.bg_white_top_corner_8)

                source = "normal"
                gamePackageName = null
            }
            container.setClickListener {
                // Taps on the container start the share view's slide-out rather than dismissing the
                // dialog directly.
                binding.shareView.startDismissAnimation()
            }
            shareView.setListener(RealNameShareCallback(this@RealNameShareDialog))
        }
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
