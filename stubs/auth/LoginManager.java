// Stand-in for the carrier one-key login SDK's LoginManager (not served by any registry): there is
// no carrier network here (utils.DeviceIdUtils.canLogin answers false, so the app does not start
// these), and no request ever yields a token: each one does nothing.
package auth;

import android.content.Context;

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
    }

    /** Pre-initialization of the given kind (2: fetch the masked phone number for the login page). */
    public void preInit(int type, long startTime, long startUptime, long fetchUptime) {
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
