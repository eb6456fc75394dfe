package com.meta.box

import app.dialog.protocol.ProtocolDialog
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.main.MainFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.meta.box.testing.AppTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * README's start command (build/start.sh), not part of the test run: Robolectric is the app's host
 * here. It starts the backend stand-in and points the app at it, creates MetaApp through the
 * manifest, launches MainActivity, lets start-up run, prints the texts on screen and writes
 * target/screenshots/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startHost() = AppStart.startHost()
    }

    @Test
    fun start() {
        val activity = AppStart.launch()
        val root = activity.window.decorView
        // Dialogs have windows of their own: all windows, the activity's first, are printed and drawn.
        fun windows() = listOf(root) + WindowManagerGlobal.getInstance().windowViews.filter { it !== root }
        println("== on screen at first launch ==")
        windows().flatMap { texts(it) }.forEach { println(it) }
        // The user accepts the protocol; the main screen follows.
        activity.shown<ProtocolDialog>()?.click(R.id.tv_agree)
        AppStart.until { activity.shown<MainFragment>() }
        AppStart.settle()
        val windows = windows()
        println("== on screen after the protocol is accepted ==")
        windows.flatMap { texts(it) }.forEach { println(it) }
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        windows.forEach { w ->
            canvas.save()
            canvas.translate((bmp.width - w.width) / 2f, (bmp.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${out.absolutePath} ${bmp.width}x${bmp.height}")
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
