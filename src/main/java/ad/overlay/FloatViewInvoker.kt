package ad.overlay

import android.view.View

/** Fills a float window's view once its layout is inflated. */
interface FloatViewInvoker {
    fun bindView(view: View)
}
