package app.base

import android.os.Bundle
import androidx.core.os.bundleOf
import com.meta.box.util.GsonUtil

/**
 * An item that tells its kind by [type] and travels in a [Bundle] as Gson JSON under its class name.
 */
abstract class BaseTypedItem(val type: Int) {

    fun toBundle(): Bundle = bundleOf(javaClass.name to GsonUtil.gson.toJson(this))
}
