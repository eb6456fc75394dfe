/*
 * Exposes a fixed, read-only set of three fragment classes for membership checks by class.
 */
package app.ui.statusbar

import androidx.fragment.app.Fragment
import app.share.SearchDefaultFragment
import app.share.ShareCircleSearchRelateFragment
import com.meta.box.ui.qrcode.QRCodeScanFragment
import kotlin.reflect.KClass

object FragmentRegistry {
    val fragmentClasses: Set<KClass<out Fragment>> = setOf(
        ShareCircleSearchRelateFragment::class,
        SearchDefaultFragment::class,
        QRCodeScanFragment::class,
    )
}
