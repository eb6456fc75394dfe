/*
 * Shows a web page screen: onCreate reads a "url" extra and closes the activity if it is missing.
 * Otherwise it lets content draw behind a transparent status bar and starts a navigation graph at
 * the web destination, passing all intent extras. The binding comes from a delegate that inflates
 * activity_web through BindingFactory. Around super.onResume a flag on HotSplashLifecycle is
 * raised and then cleared.
 */
package com.meta.box.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import app.viewbinding.NavHostBinding as ActivityWebBinding
import logging.Logger2
import app.splash.HotSplashLifecycle
import app.ui.base.BaseActivity2
import app.viewbinding.property.ActivityViewBindingProperty
import com.meta.box.R

class WebActivity : BaseActivity2() {

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    private val binding by ActivityViewBindingProperty(this, BindingFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        val url = bundle?.getString("url")

        Logger2.d("url %s", url)

        // A null extras bundle or a null or empty url ends the activity before any window or
        // navigation setup.
        if (bundle == null || url.isNullOrEmpty()) {
            finish()
            return
        }

        //设置沉浸式
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // These flags let content extend under the status bar; clearing the translucent flag
            // lets the transparent colour below apply.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }

        findNavController(R.id.nav_host_fragment).apply {
            // The cast throws ClassCastException if the controller is not a NavHostController.
            val navHostController = this as NavHostController
            val inflater = navHostController.navInflater
            val graph = inflater.inflate(R.navigation.root)
            // The start destination is changed before setGraph, so web is the first screen and
            // receives the whole bundle as arguments.
            graph.setStartDestination(R.id.web)
            setGraph(graph, bundle)
        }
    }

    override fun onResume() {
        // the flag is only set while super.onResume() runs
        HotSplashLifecycle.pageShieldAppHotOpenAd = true
        super.onResume()
        Logger2.i("onresume")
        HotSplashLifecycle.pageShieldAppHotOpenAd = false
    }

    override fun onStart() {
        super.onStart()
        Logger2.i("onstart")
    }

    class BindingFactory(private val activity: ComponentActivity) :
        Function0<ActivityWebBinding> {
        override fun invoke(): ActivityWebBinding {
            // The layout is inflated with a null parent, so no container layout params apply.
            val layoutInflater = activity.layoutInflater
            return ActivityWebBinding.bind(
                layoutInflater.inflate(
                    R.layout.activity_web,
                    null,
                    false
                )
            )
        }
    }
}
