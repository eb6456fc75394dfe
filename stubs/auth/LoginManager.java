// Stand-in for the carrier one-key login SDK's LoginManager (not served by any registry): with the SIM a test
// puts in (utils.DeviceIdUtils; none by default, so the app does not start these) the pre-initialization
// hands the SDK's dispatcher the masked number and a login the carrier's token; other requests do nothing.
package auth;

import android.content.Context;

import com.google.gson.JsonObject;

import carrier.prelogin.CallbackDispatcher;
import utils.DeviceIdUtils;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** The application context the SDK was initialised with; never set here. */
    public Context context;

    public final ReportDispatcher reporter = ReportDispatcher.getInstance();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** One-key login (asks the carrier for a login token). */
    public void login(long startTime, long startUptime, long fetchUptime) {
        JsonObject result = new JsonObject();
        result.addProperty("token", DeviceIdUtils.token);
        CallbackDispatcher.getInstance().notifyToken(1000, 0, result.toString(), null, null, 0, 0, 0, 0, 0, 0);
    }

    /** Pre-initialization of the given kind (2: fetch the masked phone number for the login page). */
    public void preInit(int type, long startTime, long startUptime, long fetchUptime) {
        if (type != 2) return;
        JsonObject info = new JsonObject();
        info.addProperty("number", DeviceIdUtils.maskedNumber);
        info.addProperty("telecom", DeviceIdUtils.carrier);
        CallbackDispatcher.getInstance().notifySuccess(1022, 0, info.toString(), null, null, 0, 0, 0, 0, 0, 0);
    }

    public void loginWithAuth(long startTime, long startUptime, long fetchUptime, String operatorType,
                              String carrierType, String accessToken, String gwAuth) {
    }

    public void loginCmcc(String carrierType, long startTime, long startUptime, long fetchUptime) {
    }

    public void requestToken(String operatorType, long startTime, long endTime, long seq) {
    }

    public void verifyAccessCode(String accessCode, String operatorType, long startTime, long endTime, long seq) {
    }
}
