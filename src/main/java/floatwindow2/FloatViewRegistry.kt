package floatwindow2

import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * The float windows on screen, by tag (an untagged window is "default"). Visibility changes and
 * dismissals go through here so the lifecycle callbacks and the windows' own buttons act on the
 * same view.
 */
object FloatViewRegistry {
    private const val DEFAULT_TAG = "default"

    val views = ConcurrentHashMap<String, FloatView>()

    @JvmStatic
    operator fun get(tag: String?): FloatView? = views[tag ?: DEFAULT_TAG]

    /** force removes the window at once; otherwise it leaves with its exit animation. */
    @JvmStatic
    @JvmOverloads
    fun dismiss(tag: String? = null, force: Boolean = false) {
        get(tag)?.run { if (force) remove(force) else exitAnim() }
    }

    @JvmStatic
    fun remove(tag: String?): FloatView? = views.remove(tag ?: DEFAULT_TAG)

    /**
     * Shows or hides the window; needShow is remembered so the lifecycle callbacks bring a hidden
     * window back only when it should be shown.
     */
    @JvmStatic
    @JvmOverloads
    fun updateVisibility(
        tag: String?,
        isShow: Boolean,
        needShow: Boolean = get(tag)?.config?.needShow ?: true
    ) {
        get(tag)?.setVisible(if (isShow) View.VISIBLE else View.GONE, needShow)
    }
}
