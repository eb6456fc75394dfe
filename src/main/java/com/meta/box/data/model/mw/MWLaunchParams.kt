/*
 * Bundles the identity part, the game part, an engine flag and an optional failure into one launch
 * request.
 */
package com.meta.box.data.model.mw

import androidx.annotation.Keep

/**
 * mgs&mw通用启动参数
 */
@Keep
data class MWLaunchParams(
    val mgsInfo: MWLaunchMgsInfo,
    val gameExpand: MWLaunchGameExpand,
    val engineAvailable: Boolean = false,
    val error: String = "",
    val ex: Throwable? = null
) {

    /**
     * The engine flag is checked first, so an instance built by error returns false without
     * validating its empty parts.
     */
    fun available() = (engineAvailable && mgsInfo.available() && gameExpand.available())

    companion object {

        fun error(ex: Throwable): MWLaunchParams {
            return MWLaunchParams(
                mgsInfo = MWLaunchMgsInfo(),
                gameExpand = MWLaunchGameExpand(),
                engineAvailable = false,
                error = ex.message.toString(),
                ex = ex
            )
        }
    }
}
