/*
 * A launch step with the same alive check and launchGame call as TsLaunchStep, but the reported
 * event also carries the AssistPlugin version name and code and a bit entry set to ts. The alive
 * flag is only reported and never blocks the launch. A failed TSLaunchResult surfaces as an
 * MwCoreError carrying its error type and reason; success returns Unit.
 */
package launch;

import kotlin.coroutines.Continuation;
import android.content.Context;
import app.analytics.EventTracker;
import app.error3.MwCoreError;
import app.lifecycle5.MetaVerseLoader;
import app.metaverse.launch.TSLaunchParams;
import kotlin.ResultKt;
import assist.AssistPlugin;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.function.metaverse.launch.bean.TSLaunchResult;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;

public final class TsPluginLaunchStep implements LaunchStep {
    @Override
    public final Object execute(Context context, TSLaunchParams data, Continuation<? super Unit> continuation)
            throws JSONException, MwCoreError {
        boolean booleanValue;
        EventTracker.LaunchReporter.INSTANCE.getClass();
        String packageName = data.getPackageName();
        String gameIdString = data.getGameIdString();

        try {
            String aliveState = MetaVerseLoader.INSTANCE.getLocalLoader().getAliveState(gameIdString);
            JSONObject jSONObject = new JSONObject(aliveState);
            // Both keys must be true for alive; missing keys read as false.
            booleanValue = jSONObject.optBoolean("isAlive", false) && jSONObject.optBoolean("isActivityAlive", false);
        } catch (Throwable th) {
            Object failure = ResultKt.createFailure(th);
            // Errors from the loader or from JSON parsing resolve to false here, so reporting
            // continues.
            booleanValue = (Boolean) ((failure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) failure).exception : null) != null ? Boolean.FALSE : failure);
        }
        ResIdBean resIdBean = data.getResIdBean();
        Map<String, Object> mutableMapOf = new LinkedHashMap();
        mutableMapOf.putAll(data.getExtraParams());
        mutableMapOf.put("plugin_version", AssistPlugin.INSTANCE.getVersionName(false));
        mutableMapOf.put("plugin_version_code", Integer.valueOf(AssistPlugin.INSTANCE.getVersionCode(false)));
        mutableMapOf.put("bit", "ts");
        // Extras go in first, so plugin_version, plugin_version_code, bit and clicktype replace
        // any same-named extras.
        mutableMapOf.put("clicktype", String.valueOf(data.getRetryCount()));

        // Reported before launchGame runs, so the event is sent whether or not the launch
        // succeeds.
        EventTracker.LaunchReporter.INSTANCE.reportLaunch(packageName, booleanValue, resIdBean, mutableMapOf);

        String launchGame = MetaVerseLoader.INSTANCE.getLocalLoader().launchGame(gameIdString, data.getMetaverseConfig().toJson());
        TSLaunchResult fromJson = TSLaunchResult.Companion.fromJson(launchGame);
        if (!fromJson.isSuccess()) {
            throw new MwCoreError(fromJson.getErrorType(), fromJson.getReason());
        }
        return Unit.INSTANCE;
    }
}
