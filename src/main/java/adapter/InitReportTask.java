/*
 * Runnable for one piece of startup reporting chosen by kind; TencentAdapter hands it to
 * AsyncTaskP.executeParallel with kind 0 after SDK init.
 */
package adapter;

import com.meta.android.bobtail.util.LocationUtil;
import com.qq.e.comm.managers.status.SDKStatus;

import adreport.AdEventReporter;

public final class InitReportTask implements Runnable
{
    // 0 reports the Tencent SDK versions, any other value runs the location update
    public final int kind;

    public InitReportTask(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 0: {
                // String.valueOf converts the two plugin versions, so all four version values
                // reach the reporter as strings.
                AdEventReporter.reportSdkVersions("tencent", SDKStatus.getSDKVersion(), String.valueOf(SDKStatus.getPluginVersion()), SDKStatus.getIntegrationSDKVersion(), String.valueOf(SDKStatus.getBuildInPluginVersion()));
                break;
            }
            default: {
                LocationUtil.runLocate();
                break;
            }
        }
    }
}
