package com.meta.box.function.metaverse

import android.app.Application
import com.meta.biz.ugc.model.GameExitMsg
import com.meta.biz.ugc.model.IMWMsg
import com.meta.biz.ugc.model.NewStartGame
import com.meta.biz.ugc.model.RebootStartGame
import com.meta.biz.ugc.model.TSUserDataLoad
import com.meta.box.function.editor.DataLoadEndCoroutine
import com.meta.box.function.editor.DataLoadStartCoroutine
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.metaverse.biztemp.MWBizTemp
import kotlinx.coroutines.launch
import mwmessage.MWMessageHandler

/** The game quits after the float ball's exit (ue.action.game.exit). */
class GameExitHandler : MWMessageHandler<GameExitMsg?>(null) {
    override fun handle(msg: IMWMsg?) {
        MWBizTemp.onMWCallQuit(msg as GameExitMsg? ?: return)
    }
}

/** The game asks to be started again in a room (ue.action.reboot.start.game). */
class RebootStartGameHandler(private val app: Application) : MWMessageHandler<RebootStartGame?>(null) {
    override fun handle(msg: IMWMsg?) {
        LaunchFeatureAction(RebootGameLauncher(app, msg as RebootStartGame? ?: return)).invoke()
    }
}

/** The game starts or ends loading the user's role data (ue.action.game.user.load). */
class UserDataLoadHandler : MWMessageHandler<TSUserDataLoad?>(null) {
    override fun handle(msg: IMWMsg?) {
        val load = msg as TSUserDataLoad? ?: return
        MetaverseGameExitHelper.coroutineScope.launch {
            if (load.isStart()) DataLoadStartCoroutine().run() else if (load.isComplete()) DataLoadEndCoroutine().run()
        }
    }
}

/** The game starts another TS game (ue.action.new.start.game). */
class NewStartGameHandler(private val app: Application) : MWMessageHandler<NewStartGame?>(null) {
    override fun handle(msg: IMWMsg?) {
        val game = msg as NewStartGame? ?: return
        EditorGameInteractHelper.newStartGameFromHostProcess(
            app, game.currentGameId, game.gameId, game.roomIdFromCp, game.inviteOpenId, game.gameType, game.gamePkg
        )
    }
}
