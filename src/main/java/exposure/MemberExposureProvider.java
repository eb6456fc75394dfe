/*
 * Answers exposure-control queries by returning PandoraCore's experiment value for
 * "control_member_exposure_show", called with an empty first argument.
 */
package exposure;

import app.events.PandoraCore;

public final class MemberExposureProvider implements ExposureSupplier {
    public static final MemberExposureProvider INSTANCE = new MemberExposureProvider();

    public static boolean exposureShown = false;
    public static long lastExposureTime = 0;

    @Override
    public Object getExposureControl() {
        return PandoraCore.INSTANCE.getExperimentValue("", "control_member_exposure_show");
    }
}
