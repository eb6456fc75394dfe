package launch;

import kotlin.coroutines.Continuation;
import android.content.Context;
import app.lifecycle5.MetaVerseLoader;
import app.metaverse.launch.TSLaunchParams;
import kotlin.Unit;

/**
 * Stops the game through the hotfix loader rather than the local loader used to launch.
 */
public final class TsCloseStep implements LaunchStep {
    @Override
    public final Object execute(Context context, TSLaunchParams data, Continuation<? super Unit> continuation) {
        // Returns Unit once stopGame returns; exceptions from it propagate.
        MetaVerseLoader.INSTANCE.getHotfixLoader().stopGame(data.getGameIdString(), data.getMetaverseConfig().toJson());
        return Unit.INSTANCE;
    }
}
