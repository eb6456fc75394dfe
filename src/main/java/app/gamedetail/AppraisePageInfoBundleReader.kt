/*
 * Reads a JumpAppraisePageInfo from a Bundle by key, choosing Parcelable or Serializable lookup by
 * which interface the class directly implements, with Parcelable checked first; a null bundle
 * gives null.
 */
package app.gamedetail

import android.os.Bundle
import android.os.Parcelable
import com.meta.box.data.model.appraise.JumpAppraisePageInfo
import java.io.Serializable

class AppraisePageInfoBundleReader : (Bundle?, String) -> JumpAppraisePageInfo? {
    @Suppress("DEPRECATION")
    override fun invoke(bundle: Bundle?, key: String): JumpAppraisePageInfo? {
        if (bundle == null) return null
        val interfaces = JumpAppraisePageInfo::class.java.interfaces
        return when {
            interfaces.contains(Parcelable::class.java) -> bundle.getParcelable<JumpAppraisePageInfo>(key)
            // as? yields null when the key is missing or holds another type.
            interfaces.contains(Serializable::class.java) -> bundle.getSerializable(key) as? JumpAppraisePageInfo
            else -> throw IllegalStateException("暂不支持此类型${JumpAppraisePageInfo::class.java}")
        }
    }
}
