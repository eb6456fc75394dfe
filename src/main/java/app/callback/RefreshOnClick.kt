/*
 * Click handler that calls onRefresh on the rotate layout's callback, if one is set.
 */
package app.callback

import android.view.View
import com.meta.box.ui.view.captcha.ImageRotateVerifyLayout

class RefreshOnClick(private val layout: ImageRotateVerifyLayout) : Function1<View, Unit> {
    override fun invoke(v: View) {
        layout.callback?.onRefresh()
    }
}
