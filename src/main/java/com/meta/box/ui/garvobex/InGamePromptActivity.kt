/*
 * Hosts a web page full-screen over a game. onCreate reads a url extra and embeds a WebFragment
 * for it, or finishes at once when the url is missing or empty. While open, the activity listens
 * on EventBus for GarvoBexMemberInfo posts, and each one schedules a finish two seconds later if
 * the userZalsaRexKV check passes at that moment. On destroy, when needExitGame is set and that
 * check still fails, the game is launched again.
 */
package com.meta.box.ui.garvobex

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.kv.MetaKVStore
import app.ui.base.BaseActivity2
import app.viewbinding.property.ActivityViewBindingProperty
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.model.garvobex.GarvoBexMemberInfo
import app.viewbinding.WebContainerBinding as ActivityInGamePromptBinding
import com.meta.box.ui.web.WebFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import web.nav.WebFragmentArgs

class InGamePromptActivity :
    BaseActivity2() {

    private val binding by ActivityViewBindingProperty(this) {
        ActivityInGamePromptBinding.bind(layoutInflater.inflate(R.layout.activity_in_game_prompt, null, false))
    }

    var needExitGame = false

    private val gameStateService by lazy { GlobalContext.get().get<MetaKVStore>() }

    override fun createViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {

        Logger2.log("onCreate")

        // The colour and fullscreen flags are applied before super.onCreate, so they are already
        // set when the base class runs.
        window.statusBarColor = resources.getColor(R.color.transparent)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy. Registration happens before the url check, so
        // the early finish path is still unregistered there.
        EventBus.getDefault().register(this)

        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // A missing extra counts as true, so by default closing the page relaunches the game,
        // subject to the check in onDestroy.
        needExitGame = intent.getBooleanExtra("exit_game_type", true)

        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.flWebContainer.clipToOutline = true
        val webFragment = WebFragment().apply {
            arguments = WebFragmentArgs(
                url,
                null,
                "",
                false,
                null,
                showStatusBar = false,
            ).toBundle()
        }
        supportFragmentManager.beginTransaction().apply {
            add(binding.flWebContainer.id, webFragment)
            // From API 24 the add runs synchronously, while older versions queue it. Both variants
            // allow state loss, so a commit after the state is saved does not throw.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                commitNowAllowingStateLoss()
            } else {
                commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("onDestroy needExitGame $needExitGame ${gameStateService.userZalsaRexKV.isZalsaRexValid()}")
        EventBus.getDefault().unregister(this)
        // Relaunches the game only when the page closes without the check passing.
        if (needExitGame && !gameStateService.userZalsaRexKV.isZalsaRexValid()) {
            MainJumpHelper.launchGame(applicationContext)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(info: GarvoBexMemberInfo) {
        Logger2.log("InGamePromptActivity-onEvent $info ${gameStateService.userZalsaRexKV.isZalsaRexValid()}")
        // The job runs in the activity's lifecycle scope, so a pending finish is cancelled if the
        // activity is destroyed within the two seconds. An event whose check still fails after the
        // delay leaves the page open.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            if (gameStateService.userZalsaRexKV.isZalsaRexValid()) {
                finish()
            }
        }
    }
}
