/*
 * Checks a version entry and launches it as a metaverse game. An empty code, or a type other than
 * 4, ends in a toast. Otherwise the GL support check gates the launch, which builds params from
 * the code as a numeric id, sets category 7102 and copies the viewer id.
 */
package com.meta.box.ui.developer

import com.meta.box.data.model.VersionInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.util.extension.showToast
import app.metaverse.launch.TSLaunchParams

class OpenApkGameAction(private val developerReviewGameFragment: DeveloperReviewGameFragment) : (VersionInfo) -> Unit {

    override fun invoke(code: VersionInfo) {
        val fragment = developerReviewGameFragment
        if (code.code.isEmpty()) {
            fragment.showToast("code 为空")
        } else if (code.type != 4) {
            fragment.showToast("不支持打开apk类型游戏")
        } else if (GlVersionChecker.checkSupportAndShowTip(fragment)) {
            // toLong throws NumberFormatException when the non-empty code is not a decimal number,
            // for example "12a".
            val entity = MetaAppInfoEntity(id = code.code.toLong(), resType = "METAVERSE")
            val tsLaunch = fragment.tsLaunchManager
            val applicationContext = fragment.requireContext()
            val tSLaunchParams = TSLaunchParams(entity)
            tSLaunchParams.resIdBean = ResIdBean().setCategoryID(7102)
            tSLaunchParams.developerInfo.viewerId = code.viewerId
            tsLaunch.launch(applicationContext, tSLaunchParams)
        }
    }
}
