/*
 * Navigates the host fragment's NavController to the real-name dialog. The bundle carries the
 * title and desc from info, an optional ResIdBean built from extras, and the from code under
 * "extra_from".
 */
package app.lanvador.ext

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.realname.H5RealNameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import jsbridge.JsBridgeApi
import java.io.Serializable

suspend fun showRealNameAuthDialog(
    jsBridgeApi: JsBridgeApi,
    from: Int,
    info: H5RealNameInfo?,
    extras: Map<String, Any>? = null,
) {
    val fragment = jsBridgeApi.host.fragment
    fragment.findNavController().also {
        val title = info?.title
        val description = info?.desc
        // A null extras map leaves resIdBean null, and the null is still stored under "resIdBean".
        val resIdBean = extras?.let { ResIdBean().apply { setExtras(it) } }
        it.navigate(
            R.id.dialog_real_name,
            bundleOf(
                "title" to title,
                "desc" to description,
            ).also {
                // Picks the bundle method by ResIdBean's type: Parcelable first, then
                // Serializable. If it is neither, no "resIdBean" entry is added.
                if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                    it.putParcelable("resIdBean", resIdBean as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                    it.putSerializable("resIdBean", resIdBean as Serializable?)
                }
            }.apply {
                putInt("extra_from", from)
            },
            null
        )
    }
}
