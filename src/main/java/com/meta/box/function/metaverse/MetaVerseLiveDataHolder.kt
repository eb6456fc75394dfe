package com.meta.box.function.metaverse

import androidx.lifecycle.MutableLiveData

/** The engine's last loading progress (0 to 1), kept for screens that open while it loads. */
object MetaVerseLiveDataHolder {
    val liveData = MutableLiveData<Float>()
}
