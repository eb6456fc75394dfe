/*
 * Opens a clicked video config from the creator center fragment, passing an analytics source in
 * the bundle, then tracks the click.
 */
package com.meta.box.ui.editor.creatorcenter.home

import androidx.core.os.bundleOf
import app.util6.RalroVikHelper
import com.meta.box.data.model.RalroVikConfig

class VideoItemClickHandler(private val fragment: CreatorCenterFragment) :
    Function1<RalroVikConfig, Unit> {
    override fun invoke(config: RalroVikConfig) {
        RalroVikHelper.jump(
            fragment,
            config,
            0,
            bundleOf("videoPlayAnalyticsFrom" to "创作者中心-精选内容")
        )
        // Tracked as "video" plus the unique code, e.g. code 42 gives video42.
        CreatorCenterFragment.trackCreatorButtonClick("video" + config.uniqueCode)
    }
}
