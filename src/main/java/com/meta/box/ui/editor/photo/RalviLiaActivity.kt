/*
 * An activity that hosts a navigation graph starting at family_main, warms the Glide disk cache
 * with CDN icons and starts the avatar game load when one is not already running. Invite command
 * messages arrive through a listener registered in onCreate and removed in onDestroy. While the
 * activity is resumed (isFront), an invite is shown as an in-app notice with a tip sound;
 * otherwise its content is posted to CpEventBus. startGameLaunch either loads the UGC config or
 * restarts a launch for the current room. Focus changes keep the window in immersive fullscreen.
 */
package com.meta.box.ui.editor.photo

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.cdn.CdnUrls
import app.elvotec.CpEventBus
import app.editor.AvatarGameLoader
import app.launch2.TSLaunch
import app.lifecycle5.MetaVerseLoader
import app.metaverse.launch.TSLaunchParams
import app.photo.DestinationListener
import app.photo.RalviLiaActivityArgs
import app.photo.RalviLiaBackCallback
import app.photo.RalviLiaResultListener
import app.photo.UgcGameConfigObserver
import app.repair.RepairCenter
import app.ui.base.BaseActivity2
import app.util6.SoundPlayer
import app.viewbinding.property.ActivityViewBindingProperty
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.meta.box.R
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.model.CmdSendRalviLiaInviteMessage
import com.meta.box.data.model.game.MetaAppInfoEntity
import app.viewbinding.NavHostBinding as ActivityFamilyPhotoBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.editor.photo.RenderUEView
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.metaverse.LaunchGameInterceptorDialog
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog
import command.CommandMessageRegistry
import logging.Logger2
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class RalviLiaActivity : BaseActivity2() {

    companion object {
        /** Kept for the Java callers that read it (as in FullScreenEditorActivity); it holds no delegates. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }

    /**
     * Inflated without a parent; createViewBinding hands this binding to the base activity.
     */
    private val binding by ActivityViewBindingProperty(this) {
        ActivityFamilyPhotoBinding.bind(layoutInflater.inflate(R.layout.activity_family_photo, null, false))
    }
    override fun createViewBinding(): ViewBinding {
        return binding
    }

    /**
     * Read from the intent extras; its categoryId feeds both the avatar load and startGameLaunch.
     */
    private val navArgs by navArgs<RalviLiaActivityArgs>()

    /**
     * True only between onResume and onPause, and read inside the suspend invite listener, which
     * is why it is atomic.
     */
    private val isFront = AtomicBoolean(false)

    private val photoSessionLazy = inject<AvatarGameLoader>()

    /**
     * Resolved from KoinHolder on first value access; it throws if Koin has not been started by
     * then.
     */
    private val infoInteractorLazy = lazy {
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApplication.koin.get<EditorInteractor>()
    }
    val appLauncherLazy = lazy { TSLaunch() }

    /**
     * Non-null only when MetaVerseLoader.isSupport; onPause and onResume use it as the signal to
     * pause or resume the hotfix loader.
     */
    private var renderView: RenderUEView? = null

    /**
     * onCreate gives this interactor a fresh SoundPlayer, and onDestroy releases that player's
     * sound pool.
     */
    private val soundInteractorLazy = lazy {
        val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApplication.koin.get<RalviLiaInteractor>()
    }

    init {
        // Created but never used.
        lazy {
            val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            koinApplication.koin.get<DallaVelInteractor>()
        }
    }

    /**
     * With no room id, the UGC config is observed for this activity's lifecycle before launchLoad
     * is called. With one, the id must parse as a Long: "123" becomes MetaAppInfoEntity(123,
     * "METAVERSE") with a ResIdBean carrying game id "123" and the category id, and toLong throws
     * on non-numeric text.
     */
    fun startGameLaunch() {
        val categoryId = navArgs.categoryId
        if (EditorGameInteractHelper.roomId.isEmpty()) {
            val editorInteractor = infoInteractorLazy.value
            editorInteractor.ugcConfigLiveData.observe(
                this,
                UgcGameConfigObserver<Any>(this, categoryId)
            )
            editorInteractor.launchLoad()
        } else {
            val roomId = EditorGameInteractHelper.roomId
            EventTracker.trackEvent(EventCatalog.OC_EVENT)
            val info = MetaAppInfoEntity(roomId.toLong(), resType = "METAVERSE")
            val params = TSLaunchParams(info).apply {
                resIdBean = ResIdBean().setGameId(roomId).setCategoryID(categoryId)
            }
            val appLauncher = appLauncherLazy.value
            appLauncher.launchRestart(this, params)
        }
    }

    /**
     * The dialog reports a boolean to its callback, and the activity finishes only when that value
     * is false.
     */
    fun showFinishDialog() {
        FamilyPariMessageRefuseDialog(
            { if (!it) finish() },
            getString(R.string.finish_family_desc),
            getString(R.string.family_exit),
            getString(R.string.family_stay),
            2
        ).show(supportFragmentManager, "RalviLiaActivity-finishDialog")
    }

    /**
     * Kept as a field so the same lambda instance can be passed to removeListener in onDestroy;
     * inside it, this is the activity.
     */
    private val sendRalviLiaInviteListener: suspend (CmdSendRalviLiaInviteMessage) -> Unit = { invite ->
        Logger2.tag("leownnnn")
        Logger2.d("this is $this, isFront: $isFront")

        if (!isFront.get()) {
            // In the background the invite is not shown here; only its content is forwarded on the
            // event bus.
            CpEventBus.post(invite.content)
        } else {
            val content = invite.content
            // In the front the nav host fragment anchors the notice, which is tagged
            // "send_match_ask", and the tip sound plays after it.
            val fragment = findNavHostFragment()
            val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            koinApplication.koin.get<DallaVelInteractor>()
                .notice(this, this, fragment, "send_match_ask", content, null, false)
            soundInteractorLazy.value.loadFamilyVoice("tip.mp3")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.extras

        // Each URL is only fetched into the disk cache (DiskCacheStrategy.ALL); no view is bound.
        for (url in CdnUrls.iconUrls) {
            Glide.with(this).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }

        // The graph is inflated by hand so its start destination can be forced to family_main,
        // with the intent extras passed as the start arguments.
        val navController = findNavController(R.id.nav_host_fragment) as NavHostController
        val graph = navController.navInflater.inflate(R.navigation.root)
        graph.setStartDestination(R.id.family_main)
        navController.setGraph(graph, extra)
        // The back callback is tied to this activity's lifecycle, and the destination listener is
        // given that same callback.
        val callback = RalviLiaBackCallback(navController, this)
        onBackPressedDispatcher.addCallback(this, callback)
        navController.addOnDestinationChangedListener(
            DestinationListener(callback, 1)
        )
        // The isLoading check keeps a second onCreate, such as after recreation, from starting a
        // duplicate load.
        if (!photoSessionLazy.value.isLoading.get()) {
            photoSessionLazy.value.load(navArgs.categoryId, this)
        }
        renderView = if (MetaVerseLoader.isSupport) {
            RenderUEView(resources.displayMetrics.heightPixels, resources.displayMetrics.widthPixels, this)
        } else {
            null
        }

        // The TypeToken type is the registry key; onDestroy builds the same type to remove the
        // listener.
        val type = object : TypeToken<CmdSendRalviLiaInviteMessage>() {}.type
        CommandMessageRegistry.addListener(type, sendRalviLiaInviteListener)
        soundInteractorLazy.value.soundPlayer = SoundPlayer()

        // The result listener is set up only when MetaVerseLoader is unsupported, the same case in
        // which onResume shows LaunchGameInterceptorDialog.
        if (!MetaVerseLoader.isSupport) {
            val launcher = findNavHostFragment()
            launcher.childFragmentManager.setFragmentResultListener(
                "MetaVerseLaunchGameInterceptorDialogFragment",
                launcher,
                RalviLiaResultListener(this)
            )
        }
    }

    /**
     * Returns the first NavHostFragment attached to the activity; the cast throws if none is
     * attached yet.
     */
    fun findNavHostFragment(): NavHostFragment {
        return supportFragmentManager.fragments.firstOrNull {
            it is NavHostFragment
        } as NavHostFragment
    }

    override fun onDestroy() {
        // Teardown clears the fragment result key, releases the sound pool and removes the command
        // listener, all before super.onDestroy.
        val dialog = findNavHostFragment()
        dialog.childFragmentManager.clearFragmentResultListener(
            "MetaVerseLaunchGameInterceptorDialogFragment"
        )

        soundInteractorLazy.value.soundPlayer?.run {
            Logger2.d("SoundPlayerCleaning resources..")
            soundPool?.autoPause()
            soundPool?.release()
        }
        val type = object : TypeToken<CmdSendRalviLiaInviteMessage>() {}.type
        CommandMessageRegistry.removeListener(type, sendRalviLiaInviteListener)
        super.onDestroy()
    }

    override fun onPause() {
        // Cleared first, so invites that arrive while paused go to the event bus.
        isFront.set(false)
        renderView?.also {
            MetaVerseLoader.getHotfixLoader().pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // With repair enabled, the activity finishes right away, yet isFront is still set to true
        // below.
        if (RepairCenter.isRepairEnabled()) {
            finish()
        } else if (!MetaVerseLoader.isSupport) {
            LaunchGameInterceptorDialog.show(
                findNavHostFragment(),
                soundInteractorLazy.value.friendLiveData.value?.toString().orEmpty()
            )
        }

        isFront.set(true)
        renderView?.also {
            MetaVerseLoader.getHotfixLoader().resume()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are applied on every focus gain, and the cutout mode lets content
        // use the short edges on API 28 and above.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}
