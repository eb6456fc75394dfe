/*
 * Creates and registers a JerryAdManagerSplashObserver for this source on the owner's lifecycle.
 */
package com.meta.box.ad

import adsdk.MultiTypeAdSource
import androidx.lifecycle.LifecycleOwner

// 在LifecycleOwner销毁时移除开屏广告的事件监听
internal fun MultiTypeAdSource.setLifecycleAwareSplashListener(
    owner: LifecycleOwner
    ) {
        owner.lifecycle.addObserver(JerryAdManagerSplashObserver(owner, this))
}
