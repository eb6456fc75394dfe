// Stand-in for the carrier one-key login SDK's event reporter (not served by any registry): there is
// no SDK statistics server here, so reports are dropped.
package auth;

public final class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    private ReportDispatcher() {
    }

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public void report(int code, int subCode, String message, String gwAuth, String token, int carrierType,
                       int flag, int status, long startTime, long endTime, long elapsedTime, boolean isGroup,
                       int count) {
    }

    public void reportTokenFailure(int code, int subCode, String message, String detail, String operator,
                                   long startTime, long endTime, long seq) {
    }
}
