/*
 * A callable action that passes the stored Application to MetaverseGameExitHelper.startGameExit.
 */
package com.meta.box.function.metaverse

import android.app.Application

class InitMetaVerseAction(
    private val context: Application
) : () -> Unit {

    override fun invoke() {
        MetaverseGameExitHelper.startGameExit(context)
    }
}
