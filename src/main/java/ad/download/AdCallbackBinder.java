/*
 * Single-method contract that AdDownloadBridge.postClick calls, handing over the bridge itself.
 */
package ad.download;

public interface AdCallbackBinder {
    void bindCallback(AdDownloadCallback adDownloadCallback);
}
