// Stand-in for a Huawei framework class, android.common.HwFrameworkFactory (on Huawei devices
// only, served by no registry): this is never a Huawei device, so there is no cache manager.
package android.common;

public final class HwFrameworkFactory {
    private HwFrameworkFactory() {
    }

    public static IHwApiCacheManagerEx getHwApiCacheManagerEx() {
        return null;
    }
}
