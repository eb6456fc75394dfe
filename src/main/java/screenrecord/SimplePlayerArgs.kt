package screenrecord

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the simple player screen (SimplePlayerFragment).
 */
data class SimplePlayerArgs(
    val url: String,
    val from: String? = null,
    val autoPlay: Boolean = true,
    val position: Long = 0L,
    val showBars: Boolean = true,
    val title: String? = null,
    val windowIndex: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putString("from", from)
        putBoolean("autoPlay", autoPlay)
        putLong("position", position)
        putBoolean("showBars", showBars)
        putString("title", title)
        putInt("windowIndex", windowIndex)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimplePlayerArgs {
            bundle.classLoader = SimplePlayerArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing and does not have an android:defaultValue" }
            return SimplePlayerArgs(
                url = url,
                from = bundle.getString("from"),
                autoPlay = bundle.getBoolean("autoPlay", true),
                position = bundle.getLong("position", 0L),
                showBars = bundle.getBoolean("showBars", true),
                title = bundle.getString("title"),
                windowIndex = bundle.getInt("windowIndex", 0),
            )
        }
    }
}
