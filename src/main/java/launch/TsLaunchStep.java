/*
 * A launch step that reads the game's alive state, reports a launch event with it, then starts the
 * game through the local loader's launchGame with the metaverse config as JSON. The report is sent
 * before the launch, so it goes out even when the launch fails. An unsuccessful TSLaunchResult is
 * thrown as an MwCoreError carrying its error type and reason; otherwise Unit is returned.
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

public final class TsLaunchStep implements LaunchStep {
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
            // Alive means both isAlive and isActivityAlive are true; either key missing counts as
            // false.
            booleanValue = jSONObject.optBoolean("isAlive", false) && jSONObject.optBoolean("isActivityAlive", false);
        } catch (Throwable th) {
            Object failure = ResultKt.createFailure(th);
            // Any throwable from getAliveState or from parsing lands here and resolves to false.
            booleanValue = (Boolean) ((failure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) failure).exception : null) != null ? Boolean.FALSE : failure);
        }
        ResIdBean resIdBean = data.getResIdBean();
        Map<String, Object> mutableMapOf = new LinkedHashMap();
        // The LinkedHashMap keeps the extras in order, and the later clicktype entry overrides any
        // extra with that key.
        mutableMapOf.putAll(data.getExtraParams());
        mutableMapOf.put("clicktype", String.valueOf(data.getRetryCount()));
        EventTracker.LaunchReporter.INSTANCE.reportLaunch(packageName, booleanValue, resIdBean, mutableMapOf);
        String launchGame = MetaVerseLoader.INSTANCE.getLocalLoader().launchGame(gameIdString, data.getMetaverseConfig().toJson());
        TSLaunchResult fromJson = TSLaunchResult.Companion.fromJson(launchGame);
        if (!fromJson.isSuccess()) {
            throw new MwCoreError(fromJson.getErrorType(), fromJson.getReason());
        }
        return Unit.INSTANCE;
    }
}
