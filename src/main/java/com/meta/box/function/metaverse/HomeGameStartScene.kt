/*
 * Shows a full-screen view inflated from home_game_start_scene on top of the fragment's activity
 * decor view, and later removes it. show adds the view once, switches status bar icons for
 * dark-status-bar fragments, and schedules hide after ten seconds on the fragment's
 * lifecycleScope. hide removes the view and restores the status bar. The shown flag keeps each add
 * paired with one remove, and ON_STOP also hides the view.
 */
package com.meta.box.function.metaverse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.viewbinding.EmptyLayoutBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.base.BaseFragment
import app.util6.StatusBarUtils

class HomeGameStartScene(
    private val fragment: Fragment,
) : LifecycleEventObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    companion object {
        fun show(scene: HomeGameStartScene) {
            val activity = scene.fragment
            val shown = scene.shown
            // Only the false-to-true transition adds the view, so repeat calls while it is shown
            // do nothing, not even restarting the timer.
            if (shown.compareAndSet(false, true)) {
                val value = scene.binding.value
                value.root.setClickListener {

                }
                //添加视图到 Window 中
                val view = value.root
                // runCatching swallows failures such as requireActivity throwing when the fragment
                // is not attached, and the shown flag stays true in that case.
                activity.runCatching {
                    requireActivity().also { activity ->
                        val window = activity.window
                        val decorView = window.decorView as ViewGroup
                        decorView.addView(
                            view, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        if ((this as? BaseFragment)?.isDarkStatusBar() == true) {
                            StatusBarUtils.clearLightStatusBar(activity)
                        }
                    }
                }
                // Cancelling first leaves at most one pending auto-hide.
                scene.hideJob?.cancel()
                scene.hideJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                    // 10000 ms, so the view stays at most ten seconds unless hide runs earlier.
                    delay(10000)
                    scene.hide()
                }
            }
        }
    }

    /**
     * Inflated on first use and then reused, so show and hide always add and remove the same root
     * view.
     */
    private val binding = lazy {
        EmptyLayoutBinding.bind(
            LayoutInflater.from(
                fragment.requireContext()
            ).inflate(R.layout.home_game_start_scene, null, false)
        )
    }
    private val shown = AtomicBoolean(false)
    private var hideJob: Job? = null

    fun hide(){
        if (shown.compareAndSet(true, false)) {
            val view = binding.value.root
            fragment.runCatching {
                requireActivity().also { activity ->
                    val window = activity.window
                    val decorView = window.decorView as ViewGroup
                    decorView.removeView(view)
                    // Restores the light status bar icons that show cleared.
                    if ((this as? BaseFragment)?.isDarkStatusBar() == true) {
                        StatusBarUtils.setLightStatusBar(activity)
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                hide()
            }

            else -> {

            }
        }
    }
}
