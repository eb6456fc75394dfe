package com.meta.box.ui.core

import androidx.lifecycle.LifecycleOwner

/**
 * A screen whose time on screen is reported under its page name (see PageExposureLifecycleTracker).
 */
interface PageExposureView : LifecycleOwner {
    fun getPageName(): String
}
