package launch;

import kotlin.coroutines.Continuation;
import android.content.Context;
import app.lifecycle5.MetaVerseLoader;
import app.metaverse.launch.TSLaunchParams;
import kotlin.Unit;

/**
 * Last step of the restart pipeline (LaunchPipelines.resumePipeline, TSLaunch.launchRestart):
 * starts the game again through the hotfix loader's engine proxy (setParameter, which runs the
 * proxy's startGame) rather than the local loader used to launch.
 */
public final class TsCloseStep implements LaunchStep {
    @Override
    public final Object execute(Context context, TSLaunchParams data, Continuation<? super Unit> continuation) {
        // Returns Unit once the call returns; UeBridge logs and swallows the proxy's failures.
        MetaVerseLoader.INSTANCE.getHotfixLoader().setParameter(data.getGameIdString(), data.getMetaverseConfig().toJson());
        return Unit.INSTANCE;
    }
}
