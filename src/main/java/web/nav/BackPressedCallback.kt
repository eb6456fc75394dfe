/*
 * Forwards an Android back-press callback to the web fragment, going back with argument 2.
 */
package web.nav

import androidx.activity.OnBackPressedCallback
import com.meta.box.ui.web.WebFragment

/**
 * 监听安卓返回按钮
 */
class BackPressedCallback(private val fragment: WebFragment) : Function1<OnBackPressedCallback, Unit> {

    override fun invoke(callback: OnBackPressedCallback) {
        fragment.onGoBack(2)
    }
}
