package com.meta.box.testing

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.meta.box.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The app's own start for tests: the backend stand-in, then MainActivity launched through MetaApp
 * from the manifest. MetaApp starts before a test method runs, so a test class calls startBackend()
 * from its @BeforeClass.
 */
object AppStart {
    private val server by lazy { BackendStandIn().also { System.setProperty("metabox.base.url", it.start()) } }

    fun startBackend() {
        server
    }

    fun launch(): FragmentActivity {
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    fun settle() = repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The shown fragment of type T; a dialog counts only while its dialog shows. */
    inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        fragments(this).filterIsInstance<T>().firstOrNull { it.isAdded && (it !is DialogFragment || it.dialog?.isShowing == true) }

    /** Taps like a user: the app drops a tap that comes within 600 ms of the last one (ClickThrottleListener). */
    fun DialogFragment.click(id: Int) {
        Thread.sleep(650)
        dialog!!.findViewById<View>(id).performClick()
        settle()
    }
}
