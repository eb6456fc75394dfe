/*
 * Shows the about page with its description, version label and back button, plus an entry to the
 * developer environment screen. The entry is visible only while the stored dev-open flag is
 * active. Tapping the logo, in either state, plays a rotate-and-fade animation. Five seconds
 * later, the main handler sets the dev-open status with a 30-minute deadline and navigates there.
 * onDestroyView removes pending callbacks and cancels the animations, so the delayed action never
 * runs against a destroyed view.
 */
package com.meta.box.ui.aboutus

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.kv.MetaKVStore
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.TTaiInteractor
import app.viewbinding.DeveloperSettingsBinding as FragmentAboutUsBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import org.koin.android.ext.android.inject

class AboutUsFragment : BaseFragment() {

    val accountInteractor: AccountInteractor by inject()
    private val ttaiInteractor: TTaiInteractor by inject()
    val deviceInfoProvider: DeviceInfoProvider by inject()
    private val settingsProvider by inject<MetaKVStore>()

    var clickCount = 0

    override val binding: FragmentAboutUsBinding by FragmentViewBindingProperty(this) {
        // The layout is inflated with a null parent, so layout_ attributes on its root are not
        // applied from a container.
        FragmentAboutUsBinding.bind(layoutInflater.inflate(R.layout.fragment_about_us, null, false))
    }

    /**
     * The handler is bound to the main looper, so the delayed dev-mode action runs on the UI
     * thread, where navigation and view changes are allowed.
     */
    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getPageName(): String = "关于我们"

    override fun initView() {
        val aboutUsHtml = getString(R.string.about_desc)
        val iconStyle = 1
        if (iconStyle == 2) {
            binding.logo.setImageResource(R.mipmap.app_ic_launcher_custom)
        }
        binding.tvAboutUs.text = aboutUsHtml
        // The version template is filled with the build-time META_VERSION_NAME.
        val setupVersionName = String.format(getString(R.string.about_version), BuildConfig.META_VERSION_NAME)
        binding.tvVersion.text = setupVersionName
        binding.tvVersion.setOnLongClickListener {
            // The counter runs 1 to 5, then the sixth press takes it to 6, which is above 5 and
            // resets it to 0. Returning true consumes the long press.
            clickCount++
            if (clickCount > 5) {
                clickCount = 0
            }

            true
        }
        binding.ibBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tvRecordUrl.setOnClickListener {
        }
        if (settingsProvider.gameStore.isDevOpenActive) {
            binding.tvDevModel.setVisibilityAnimatedPartial(true)
            binding.tvDevModel.setOnClickListener {
                findNavController().navigate(R.id.devEnvFragment)
            }
        } else {
            binding.tvDevModel.setVisibilityAnimatedPartial(false)
        }

        binding.logo.setOnClickListener {
            startAnimationAction.invoke()
            // Each tap posts its own delayed action; taps are not merged.
            mainHandler.postDelayed({ enableDevModeAction() }, 5000)
        }
    }

    override fun loadFirstData() {

    }

    /**
     * Rotates the developer indicator 135 degrees over 800 ms and fades the logo to 30% opacity
     * over 500 ms. Only enableDevModeAction restores the logo to full opacity.
     */
    val startAnimationAction: () -> Unit = {
        binding.developerOpen.animate()
            .rotation(135f)
            .setDuration(800)
            .start()
        binding.logo.animate()
            .alpha(0.3f)
            .setDuration(500)
            .withEndAction {
            }
            .start()
    }

    // 开启开发者模式，有效期30分钟
    private val enableDevModeAction: () -> Unit = {
        settingsProvider.gameStore.apply {
            isDevOpenStatus = true
            // 1000 * 60 * 30 = 1,800,000 ms, which is added to the current epoch time to set the
            // deadline.
            devOpenStatusDeadLine = System.currentTimeMillis() + 1000 * 60 * 30
            findNavController().navigate(R.id.devEnvFragment)
        }
        binding.logo.alpha = 1f
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message, so a queued dev-mode action
        // cannot navigate after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        binding.developerOpen.animate().cancel()
        binding.logo.animate().cancel()
        super.onDestroyView()
    }
}
