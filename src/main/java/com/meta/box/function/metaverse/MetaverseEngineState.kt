package com.meta.box.function.metaverse

import androidx.lifecycle.MutableLiveData

/**
 * Whether the engine is available in this process, with the reason when it is not; set each time
 * the engine answers (OutResultCallback). No value until the first answer.
 */
object MetaverseEngineState {
    val availability = MutableLiveData<Pair<Boolean, String>>()
}
