/*
 * Gives a lifecycle owner a Surface backed by a SurfaceTexture and ties its life to the owner's
 * lifecycle. An observer added in init creates the surface when the owner reaches CREATED and
 * cancels and relaunches a coroutine job on each resume. On destroy it passes the surface to
 * MetaVerseLoader.getHotfixLoader().setSurface, releases the surface and the texture, clears every
 * field and unregisters itself. Callers read surface, which is null before the first CREATED and
 * after destroy.
 */
package com.meta.box.function.editor.photo

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.interactor.ProxyStartupInteractor
import kotlinx.coroutines.Job
import app.lifecycle5.MetaVerseLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RenderUEView(
    val viewId: Int,
    val renderMode: Int,
    private val lifecycleOwner: LifecycleOwner
) : KoinComponent {

    /**
     * A Lazy from Koin, so the interactor is looked up only when its value is first read.
     */
    val koinLazy = inject<ProxyStartupInteractor>()
    var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var renderJob: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Switching on the target state sends both ON_CREATE and ON_STOP to the CREATED
                // branch, and sends ON_START and ON_PAUSE to else.
                when (event.targetState) {
                    Lifecycle.State.CREATED -> {
                        // The surface is created only once and kept until the owner is destroyed
                        if (surface == null) {
                            surfaceTexture = SurfaceTexture(0)
                            surfaceTexture?.apply {
                                surface = Surface(this)
                            }
                        }
                    }

                    Lifecycle.State.RESUMED -> {
                        // Cancelling first leaves at most one render job alive across repeated
                        // resumes.
                        renderJob?.cancel()
                        val jobScope = lifecycleOwner.lifecycleScope
                        renderJob = jobScope.launchWhenCreated {
                        }
                    }

                    Lifecycle.State.DESTROYED -> {
                        surface?.let {
                            MetaVerseLoader.getHotfixLoader().setSurface(it)
                            it.release()
                        }
                        surfaceTexture?.release()
                        renderJob?.cancel()
                        renderJob = null
                        surface = null
                        surfaceTexture = null
                        lifecycleOwner.lifecycle.removeObserver(this)
                    }

                    else -> {
                    }
                }
            }
        })
    }
}
