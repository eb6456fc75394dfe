package com.meta.box.testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.protocol.ProtocolDialog
import com.meta.box.R
import backend.BackendStandIn
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import com.meta.box.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The app's own start for tests: the backend stand-in, then MainActivity launched through MetaApp
 * from the manifest. MetaApp starts before a test method runs, so a test class calls startHost()
 * from its @BeforeClass, and a class launches the app once.
 */
object AppStart {
    /** The backend stand-in of this run (what it has kept, e.g. the analytics events sent). */
    var server: BackendStandIn? = null
        private set

    /**
     * A device as the app expects one (free storage: the app stops its start below 100 MB; an HTTP agent) and the backend,
     * answering from its data with the entries of [config] (JSON by key of config.json, e.g. a notice in force).
     */
    fun startHost(config: Map<String, String> = emptyMap()) {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        // Android's runtime names its HTTP agent; the app sends it with its requests.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        if (server == null) server = BackendStandIn(dataDir(config)).also { System.setProperty("metabox.base.url", it.start()) }
        // Multi-file OSS uploads go to the stand-in's /oss/ in place of the fixed Aliyun endpoint, and their URLs name it.
        val oss = System.getProperty("metabox.base.url") + "oss"
        System.setProperty("oss.endpoint", oss)
        listOf("metaapp-user", "metaapp-community").forEach { System.setProperty("oss.host.$it", "$oss/$it/") }
    }

    /** The backend stand-in's data folder, with the entries of [config] put into its config.json (a copy when there are any). */
    private fun dataDir(config: Map<String, String>): File {
        val data = BackendStandIn.defaultDataDir()
        if (config.isEmpty()) return data
        val copy = Files.createTempDirectory("backend-data").toFile()
        data.copyRecursively(copy)
        val json = JsonParser.parseString(File(copy, "config.json").readText()).asJsonObject
        config.forEach { (key, value) -> json.add(key, JsonParser.parseString(value)) }
        File(copy, "config.json").writeText(json.toString())
        return copy
    }

    fun launch(intent: Intent? = null): FragmentActivity {
        // A device's app has a native library folder; Robolectric leaves it unset.
        RuntimeEnvironment.getApplication().applicationInfo.let { it.nativeLibraryDir = it.dataDir + "/lib" }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get().also { settle() }
    }

    /** The app launched and its protocol accepted, as on a first launch. */
    fun launchAgreed(intent: Intent? = null): FragmentActivity = launch(intent).also { it.shown<ProtocolDialog>()!!.click(R.id.tv_agree) }

    /** Half a second of the app's time: the main looper's clock moves on with it, and its other threads run meanwhile. */
    fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    /** What [probe] finds once the app's start-up work (on its own threads too) has brought it, within ten seconds. */
    fun <T : Any> until(probe: () -> T?): T {
        repeat(100) { probe()?.let { return it }; settle() }
        return probe() ?: throw AssertionError("not there after ten seconds")
    }

    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The shown fragment of type T; a dialog counts only while its dialog shows. */
    inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        fragments(this).filterIsInstance<T>().firstOrNull { it.isAdded && (it !is DialogFragment || it.dialog?.isShowing == true) }

    /** The app drops a tap that comes within 600 ms of its clock after the last one (ClickThrottleListener): a user's next tap comes later. */
    fun nextTap() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(650))
        Thread.sleep(650)
    }

    /**
     * This view as a user sees it on the phone's screen: scrolled to, as a user scrolls a list or page to it, then shown
     * and its whole height inside its window. Every tap and every read of what a screen shows goes through it, so a view
     * that is hidden, 0 px high or laid out where no scrolling brings it fails.
     */
    fun <T : View> T.onScreen(): T {
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        val seen = Rect()
        val name = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null
        if (!isShown || !getGlobalVisibleRect(seen) || seen.height() < height)
            throw AssertionError("${name ?: javaClass.simpleName} is not on screen: shown $isShown, ${width}x$height, visible $seen")
        return this
    }

    /**
     * The colour drawn ([x], [y]) px from this view's top-left corner, by default just past its end at mid-height (the ground
     * beside its words), as its window draws it, over the window [below] (e.g. the game's, under the ball's) where that stands.
     */
    fun View.drawn(x: Int = width + 1, y: Int = height / 2, below: View? = null): Int {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val shot = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        if (below != null) (rootView.layoutParams as WindowManager.LayoutParams).let { canvas.translate(-it.x.toFloat(), -it.y.toFloat()); below.draw(canvas); canvas.translate(it.x.toFloat(), it.y.toFloat()) }
        rootView.draw(canvas)
        return shot.getPixel(at[0] + x, at[1] + y)
    }

    /** Taps like a user: the view on screen ([onScreen]), after [nextTap]. */
    fun View.tap() {
        onScreen()
        nextTap()
        performClick()
        settle()
    }

    /** Taps like a user the dialog's view [id]. */
    fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).tap()
}
