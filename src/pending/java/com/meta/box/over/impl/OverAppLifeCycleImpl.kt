/*
 * Implements the app lifecycle hooks so that only the create-finish step does any work. In the
 * process whose type is H, it installs a lookup for big-game info and then prepares the game
 * helper. After that check, every process initializes the module system. The other three hooks are
 * empty.
 */
package com.meta.box.over.impl

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import base.shared.component.process.ProcessHelper
import base.shared.component.module.ModuleInitializer

import com.meta.box.over.OverGameData
import com.meta.box.over.OverGameHelper
import com.meta.box.over.api.IOverAppLifeCycle
import com.meta.p4n.tags.enums.initialize.ProcessType

@Keep
class OverAppLifeCycleImpl : IOverAppLifeCycle {

    override fun onAppCreateBegin(app: Application) {
    }

    override fun onAppCreateFinish(app: Application) {
        if(ProcessHelper.currentProcessType() == ProcessType.H){
            // The lookup answers one known key with a fixed value and any other key with an empty
            // string.
            OverGameData.setBigGameInfo {
                when(it){
                    "data_type_big_game_info" -> {
                        "W10="
                    }
                    else -> ""
                }
            }
            OverGameHelper.prepare(app)
        }
        ModuleInitializer.init(app)
    }

    override fun onAppAttachBegin(app: Application, base1: Context) {
    }

    override fun onAppAttachFinish(app: Application, base: Context) {
    }
}
