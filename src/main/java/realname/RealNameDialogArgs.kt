/*
 * Navigation arguments for the real-name dialog, read from a Bundle by fromBundle and compared by
 * value. The title and desc keys must be present, though their values may be null. extra_from and
 * resIdBean are optional. equals and hashCode cover all four fields, so argument sets with equal
 * fields compare equal and hash the same.
 */
package realname

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import app.account.LoadStatusUtils
import java.io.Serializable

class RealNameDialogArgs(
    val title: String?,
    val desc: String?,
    val extraFrom: Int,
    val resIdBean: ResIdBean?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): RealNameDialogArgs {
            val title = bundle.let {
                // title's presence is checked through LoadStatusUtils.hasBundleKey and desc's
                // directly with containsKey; a missing key for either throws
                // IllegalArgumentException.
                if (!LoadStatusUtils.hasBundleKey(it, "bundle", RealNameDialogArgs::class.java, "title")) {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                }
                it.getString("title")
            }
            val desc = bundle.let {
                if (!it.containsKey("desc")) {
                    throw IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue")
                }
                it.getString("desc")
            }
            val extra = bundle.let {
                // An absent extra_from yields -1; for example, an empty-of-extras bundle gives
                // extraFrom = -1.
                if (it.containsKey("extra_from")) {
                    it.getInt("extra_from")
                } else {
                    -1
                }
            }
            val resIdBean = bundle.let {
                if (it.containsKey("resIdBean")) {
                    // This checks the declared class, not the stored value; a stored value of
                    // another type makes the cast throw ClassCastException.
                    if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) || Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                        it.get("resIdBean") as ResIdBean?
                    } else {
                        throw UnsupportedOperationException(ResIdBean::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
                    }
                } else {
                    // An absent resIdBean key gives null rather than throwing.
                    null
                }
            }

            return RealNameDialogArgs(title, desc, extra, resIdBean)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RealNameDialogArgs

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (extraFrom != other.extraFrom) return false
        if (resIdBean != other.resIdBean) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for a null title or desc, so null fields do not
        // throw here.
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + extraFrom
        result = 31 * result + (resIdBean?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RealNameDialogFragmentArgs(title=$title, desc=$desc, extraFrom=$extraFrom, resIdBean=$resIdBean)"
    }
}
