/*
 * Hosts the real-name flow in a navigation host under a transparent, edge-to-edge status bar.
 * onCreate inflates the root navigation graph, changes its start destination to realName and
 * passes the intent extras to that destination as its arguments. onResume raises a shared
 * HotSplashLifecycle flag only for the length of the base resume.
 */
package com.meta.box.ui.realname

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.meta.box.R
import app.viewbinding.NavHostBinding as ActivityRealnameBinding
import logging.Logger2
import app.viewbinding.property.ActivityViewBindingProperty
import app.splash.HotSplashLifecycle

class RealNameActivity : BaseActivity2() {

    private val binding by ActivityViewBindingProperty(this) {
        ActivityRealnameBinding.bind(layoutInflater.inflate(R.layout.activity_realname, null, false))
    }

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras become the start destination's arguments, so without them the activity
        // closes.
        val bundle = intent.extras ?: return finish()

        // Lays the content out under the status bar and makes the bar transparent;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets statusBarColor take effect.
        window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        val navController = findNavController(R.id.nav_host_fragment) as NavHostController
        val navGraph = navController.navInflater.inflate(R.navigation.root)
        // Replaces the graph's declared start so the shared root graph opens on realName; this has
        // to happen before setGraph for the change to apply.
        navGraph.setStartDestination(R.id.realName)
        navController.setGraph(navGraph, bundle)
    }

    override fun onResume() {
        // The flag is true only while super.onResume runs, so code reacting to this resume sees it
        // set. It is cleared before returning, so later checks read false.
        HotSplashLifecycle.pageShieldAppHotOpenAd = true
        super.onResume()
        Logger2.i("onResume")
        HotSplashLifecycle.pageShieldAppHotOpenAd = false
    }

}
