/*
 * A launch step that checks whether the game is alive, reports a launch event, then asks the local
 * loader to start the game through invokeMethod with the launch source and the metaverse config as
 * JSON. The alive flag only feeds the report and never stops the launch. A result that is not
 * successful becomes an MwCoreError thrown to the caller; success returns Unit.
 */
package launch;

import kotlin.coroutines.Continuation;
import android.content.Context;
import app.analytics.EventTracker;
import app.error3.MwCoreError;
import app.lifecycle5.MetaVerseLoader;
import app.metaverse.launch.TSLaunchParams;
import kotlin.ResultKt;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.function.metaverse.launch.bean.TSLaunchResult;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;

public final class AliveCheckLaunchStep implements LaunchStep {
    @Override
    public final Object execute(Context context, TSLaunchParams data, Continuation<? super Unit> continuation) throws JSONException,
            MwCoreError {
        boolean booleanValue;

        EventTracker.LaunchReporter.INSTANCE.getClass();
        String packageName = data.getPackageName();
        String gameIdString = data.getGameIdString();

        try {
            String aliveState = MetaVerseLoader.INSTANCE.getLocalLoader().getAliveState(gameIdString);
            JSONObject jSONObject = new JSONObject(aliveState);
            // Both flags must be true, and a missing key counts as false, so {"isAlive":true}
            // alone reports not alive.
            booleanValue = jSONObject.optBoolean("isAlive", false) && jSONObject.optBoolean("isActivityAlive", false);
        } catch (Throwable th) {
            Object failure = ResultKt.createFailure(th);
            // In this catch the failure always wraps the throwable, so the expression yields
            // false: a loader or JSON error is reported as not alive rather than aborting the
            // step.
            booleanValue = (Boolean) ((failure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) failure).exception : null) != null ? Boolean.FALSE : failure);
        }
        ResIdBean resIdBean = data.getResIdBean();
        Map<String, Object> mutableMapOf = new LinkedHashMap();
        mutableMapOf.putAll(data.getExtraParams());
        // clicktype is put after the extras, so it replaces any clicktype they carry.
        mutableMapOf.put("clicktype", String.valueOf(data.getRetryCount()));

        EventTracker.LaunchReporter.INSTANCE.reportLaunch(packageName, booleanValue, resIdBean, mutableMapOf);
        // launchSource holds the local game's path (EditorGameLaunchHelper), so this is the
        // bridge's local start (invokeMethod runs syncStartLocalGame(gameId, path, extra)).
        String relaunchGame = MetaVerseLoader.INSTANCE.getLocalLoader().invokeMethod(gameIdString,
                data.getLaunchSource(), data.getMetaverseConfig().toJson());
        TSLaunchResult fromJson = TSLaunchResult.Companion.fromJson(relaunchGame);
        if (!fromJson.isSuccess()) {
            throw new MwCoreError(fromJson.getErrorType(), fromJson.getReason());
        }
        return Unit.INSTANCE;
    }
}
