/*
 * Handles room invites arriving through the IPC function provider. Every invite is logged first,
 * tagged with the current process id. Only types 1 and 2 start a RebootStartGameCoroutine on the
 * editor helper's shared scope; every other type is just logged.
 */
package app.ipc;

import com.meta.box.function.editor.EditorGameInteractHelper;
import com.meta.box.function.editor.RebootStartGameCoroutine;
import com.meta.ipc.provider.FunctionProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import logging.Logger2;

public final class MetaIpcFunctionProvider implements RoomInviteListener, FunctionProvider {

    @Override
    public final void onRoomInvite(int type, String gameId, String roomIdFromCp, String inviteOpenId, String gamePkg) {
        // gamePkg is left out of the log line, and the type comes last.
        String message = android.os.Process.myPid() + " " + gameId + " " + roomIdFromCp + " " + inviteOpenId + " " + type;
        Logger2.INSTANCE.log("MWIPCFuncProviderImpl:%s", message);

        // Only invite types 1 and 2 restart the game
        if (type == 1 || type == 2) {
            // Built on the calling thread and captured by the lambda below, so it carries the
            // invite's game, package, room and inviter ids.
            RebootStartGameCoroutine reboot = new RebootStartGameCoroutine(gameId, gamePkg, roomIdFromCp, inviteOpenId);
            // launch returns at once. With default start the restart is scheduled right away and
            // runs asynchronously on the lazily created scope, so this method never waits for it.
            BuildersKt.launch((CoroutineScope) EditorGameInteractHelper.scopeLazy.getValue(), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> reboot.run(continuation));
        }
    }
}
