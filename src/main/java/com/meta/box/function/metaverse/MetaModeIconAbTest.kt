package com.meta.box.function.metaverse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meta.box.function.pandora.PandoraToggle

private const val CONTROL_SHOW_META_MODE_ICON = "control_show_meta_mode_icon"

/**
 * A/B test: whether the editor square shows the meta mode icon (first); the second part carries
 * nothing the callers read.
 */
val abTestShowMetaModeIcon: LiveData<Pair<Boolean, Boolean>> by lazy {
    MutableLiveData(PandoraToggle.getValue(CONTROL_SHOW_META_MODE_ICON, false) to false)
}
