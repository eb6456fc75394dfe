/*
 * Shows a centered dialog that uses a caller-supplied bitmap as its background and has a close
 * button and a go button. The go button runs onGoClick before dismissing. Callers set shopBitmap
 * and onGoClick before the views are bound, because bindViews reads them only once. Both are
 * cleared when the view is destroyed, and each resume logs a show event.
 */
package app.ui.clothes

import android.graphics.Bitmap
import android.view.Gravity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.ImageButtonsBinding as DialogClothesShoppingBinding
import com.meta.box.util.extension.setClickListener

class ClothesShoppingDialog : BaseDialogFragment() {

    override val binding: DialogClothesShoppingBinding by FragmentViewBindingProperty(this) {
        DialogClothesShoppingBinding.bind(layoutInflater.inflate(R.layout.dialog_clothes_shopping, null, false))
    }

    var onGoClick: (() -> Unit)? = null

    var shopBitmap: Bitmap? = null

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        binding.ivBg.setImageBitmap(shopBitmap)

        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }

        binding.ivGo.setClickListener {
            onGoClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Touches outside the dialog do not dismiss it; the two buttons close it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onDestroyView() {
        // Clearing these drops the bitmap and callback references once the view is gone, so a
        // recreated view would show no image unless the bitmap is set again.
        shopBitmap = null
        onGoClick = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent(EventCatalog.clothesShoppingShow)
    }

    companion object
}
