package com.meta.box.function.metaverse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.viewbinding.LoadingBinding
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The loading screen shown over the host activity while a game starts on the metaverse engine:
 * it shows from start/show/startTimeout until the start is over, the timeout passes, or the
 * fragment stops.
 */
class MetaVerseGameStartScene(private val fragment: Fragment) : LifecycleEventObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    val binding: LoadingBinding by lazy {
        LoadingBinding.bind(
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.loading, null, false)
        )
    }

    private val shown = AtomicBoolean(false)
    private var dotsJob: Job? = null
    private var timeoutJob: Job? = null

    /** Shows the scene when a game start begins. */
    fun start() {
        show()
    }

    /** Shows the scene over the activity; a second call while shown does nothing. */
    fun show() {
        if (!shown.compareAndSet(false, true)) return
        val view = binding.root
        // Taps on the scene do not reach the screen below.
        view.setClickListener { }
        fragment.runCatching {
            val decorView = requireActivity().window.decorView as ViewGroup
            decorView.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        dotsJob = fragment.lifecycleScope.launch { OnLoadScene(this@MetaVerseGameStartScene) }
    }

    /** Shows the scene and hides it again after [timeoutMillis] unless the start ends first. */
    fun startTimeout(timeoutMillis: Long) {
        show()
        timeoutJob?.cancel()
        timeoutJob = fragment.lifecycleScope.launch { showSceneDelayed(timeoutMillis, this@MetaVerseGameStartScene) }
    }

    /** The timeout passed. */
    fun onDelayFinished() {
        hide()
    }

    fun onLaunchOver() {
        hide()
    }

    fun onLaunchOverFailure(message: String?) {
        Logger2.d("MetaVerseGameStartScene onLaunchOverFailure $message")
        hide()
    }

    fun finish() {
        hide()
    }

    fun hide() {
        timeoutJob?.cancel()
        timeoutJob = null
        dotsJob?.cancel()
        dotsJob = null
        if (shown.compareAndSet(true, false)) {
            val view = binding.root
            fragment.runCatching {
                (requireActivity().window.decorView as ViewGroup).removeView(view)
            }
        }
    }

    /** Hides the scene and stops following the fragment. */
    fun release() {
        hide()
        fragment.lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) hide()
    }
}
