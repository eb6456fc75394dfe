/*
 * Holds the navigation arguments for the label game set screen, all three of which are required.
 * toBundle writes them under the keys "name", "resId" and "type", and fromBundle reads them back.
 * fromBundle throws IllegalArgumentException when a key is absent or a string value is null.
 * equals and hashCode both cover all three fields, so equal argument sets hash alike.
 */
package app.talvolor.label

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

class LabelGameSetFragmentArgs(val name: String, val resId: String, val type: Int) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", name)
        result.putString("resId", resId)
        result.putInt("type", type)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelGameSetFragmentArgs) return false
        if (name != other.name) return false
        if (resId != other.resId) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field folds in by multiplying by 31 and adding the next hash.
        var result = name.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "LabelGameSetFragmentArgs(name=$name, resId=$resId, type=$type)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LabelGameSetFragmentArgs {
            // Presence of "name" is tested through LoadStatusUtils.hasBundleKey, while "resId" and
            // "type" are tested with containsKey.
            val name = if (LoadStatusUtils.hasBundleKey(bundle, "bundle", LabelGameSetFragmentArgs::class.java, "name")) {
                bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // Keys are checked in the order name, resId, type, so when several are missing the
            // message names the first one.
            return if (bundle.containsKey("resId")) {
                val resId = bundle.getString("resId") ?: throw IllegalArgumentException("Argument \"resId\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("type")) {
                    // type is read only after containsKey, so a missing key never silently becomes
                    // getInt's default of 0.
                    LabelGameSetFragmentArgs(name, resId, bundle.getInt("type"))
                } else {
                    throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
