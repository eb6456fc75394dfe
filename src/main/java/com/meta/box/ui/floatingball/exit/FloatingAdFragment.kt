/*
 * Shows an ad inside a fragment. onCreateView inflates the layout, caches its child views and
 * groups them into a list of views for clicks and a string-keyed map of views for display.
 * onViewCreated passes these, the ad container, the host activity and a Glide request manager tied
 * to this fragment to FloatingAdHelper.showAd. The close button ends the activity together with
 * its task. onDestroy calls FloatingAdHelper.destroy and then empties the container.
 */
package com.meta.box.ui.floatingball.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ads.FloatingAdHelper
import com.bumptech.glide.Glide
import com.meta.box.R
import com.qq.e.ads.nativ.MediaView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class FloatingAdFragment : Fragment() {

    /**
     * Null until onCreateView runs; findViewById returns null when the id is absent, and showAd
     * receives the value as is.
     */
    var adContainer: FrameLayout? = null // 广告容器
    private var logoContainer: FrameLayout? = null // 广告标识容器
    private var videoAdView: MediaView? = null
    private var imageAdView: ImageView? = null
    private var closeButton: ImageView? = null
    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var descView: TextView? = null
    /**
     * Starts empty and is filled in onCreateView; entries stay null where a lookup fails, because
     * nothing filters them.
     */
    private var clickViews: List<View?> = arrayListOf()
    private var showViews: Map<String, View?> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.info("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 加载布局
        Logger2.info("onCreateView")
        val root = inflater.inflate(R.layout.fragment_floating_ad, container, false)
        // The fields must be assigned before the list and map below are built, because listOf and
        // mapOf copy the field values at that moment.
        root?.run {
            adContainer = findViewById(R.id.container_ad)
            logoContainer = findViewById(R.id.fl_logo)
            videoAdView = findViewById(R.id.video_ad)
            imageAdView = findViewById(R.id.im_ad)
            closeButton = findViewById(R.id.im_close)
            iconView = findViewById(R.id.im_icon)
            nameView = findViewById(R.id.tv_name)
            descView = findViewById(R.id.tv_des)
            val clickView = findViewById<TextView?>(R.id.tv_click)
            // The tv_click view is kept only in this list, not in a field, so it takes clicks but
            // is not in showViews.
            clickViews = listOf(videoAdView, imageAdView, logoContainer, iconView, nameView, descView, clickView)
            showViews = mapOf(
                "KEY_AD_IMAGE" to imageAdView,
                "KEY_AD_LOGO" to logoContainer,
                "KEY_AD_VIDEO" to videoAdView,
                "KEY_AD_NAME" to nameView,
                "KEY_AD_DES" to descView,
                "KEY_AD_ICON" to iconView,
            )
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is destroyed before the container's child views are removed.
        FloatingAdHelper.destroy()
        adContainer?.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.info("onViewCreated")
        // 加载广告
        Logger2.info("showAd controlAdGameExitAdIsActive true")
        // This runs after onCreateView, so the cached views are set here, and requireActivity does
        // not throw while the fragment is attached.
        FloatingAdHelper.showAd(
            activity = requireActivity(),
            container = adContainer,
            clickViews = clickViews,
            showViews = showViews,
            requestManager = Glide.with(this),
        )
        closeButton?.setOnClickListener {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    // The coroutine may run after the fragment is detached; the isAdded check
                    // keeps requireActivity from throwing in that case.
                    if (isAdded) {
                        requireActivity().finishAndRemoveTask()
                    }
                }
            }
        }
    }

    companion object {
        const val initialValue = 0
    }
}
