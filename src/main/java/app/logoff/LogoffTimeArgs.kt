package app.logoff

import android.os.Bundle
import androidx.navigation.NavArgs
import com.meta.box.data.model.LoginSource

/**
 * Arguments of the logoff phone-code and logoff time-count pages: the source the logoff was
 * started from (an enum, carried as Serializable).
 */
data class LogoffTimeArgs(
    val source: LoginSource,
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("source", source)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogoffTimeArgs {
            bundle.setClassLoader(LogoffTimeArgs::class.java.classLoader)
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val source = bundle.get("source") as LoginSource?
                ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            return LogoffTimeArgs(source)
        }
    }
}
