/*
 * Logs each stage of ad SDK initialization per platform. Before a platform's init, it records
 * which asset-pack SDKs still need setting up by raising flags on AssetPackAdHelper.
 */
package app.ad;

import logging.Logger2;
import logging.LogTree;

import adregistry.AdRegistry;

import app.assetpack.PreloadRegistry;

public final class SdkInitCallback implements AdRegistry.SdkCallback {
    @Override
    public void onPreInit() {
    }

    @Override
    public void onSucceed(String platform) {
        Logger2.tree.log("anxintag onSucceed " + platform);
    }

    @Override
    public void onFailed(String platform, int errCode, String errorMsg) {
        LogTree logTree = Logger2.tree;
        StringBuilder message = new StringBuilder("anxintag onFailed ").append(platform).append(", errCode:").append(errCode).append(", errorMsg:");
        message.append(errorMsg);
        logTree.log(message.toString());
    }

    @Override
    public void onCallInitBefore(String platform) {
        Logger2.tree.log("anxintag onCallInitBefore " + platform);
        if (platform != null) {
            // The hash tests choose a branch and equals confirms the name, so a string that only
            // shares a hash falls through. A null platform sets no flag.
            int hashCode = platform.hashCode();
            if (hashCode != -1427573947) {
                if (hashCode == -1134307907 ? !platform.equals("toutiao") : !(hashCode == 1956890169 && platform.equals("GroMore"))) {
                    return;
                }
                PreloadRegistry preloadRegistry = PreloadRegistry.INSTANCE;
                // For toutiao and GroMore, gdt counts as present when it is loaded or can be made
                // ready. If it is not, gdtInitRequired is set, and either way gromore is then
                // checked the same way.
                if (PreloadRegistry.INSTANCE.onLoaded2("gdt") || PreloadRegistry.INSTANCE.ensureReady("gdt")) {
                    if (PreloadRegistry.INSTANCE.onLoaded2("gromore") || PreloadRegistry.INSTANCE.ensureReady("gromore")) {
                        return;
                    }
                } else {
                    AssetPackAdHelper.gdtInitRequired = true;
                    PreloadRegistry preloadRegistry2 = PreloadRegistry.INSTANCE;
                    if (PreloadRegistry.INSTANCE.onLoaded2("gromore") || PreloadRegistry.INSTANCE.ensureReady("gromore")) {
                        return;
                    }
                }
                // This is reached only when gromore is neither loaded nor ready, whatever the gdt
                // result.
                AssetPackAdHelper.gromoreInitRequired = true;
            } else if (platform.equals("tencent")) {
                PreloadRegistry preloadRegistry3 = PreloadRegistry.INSTANCE;
                // tencent needs only gdt, so gromore is left alone here.
                if (!PreloadRegistry.INSTANCE.onLoaded2("gdt") && !PreloadRegistry.INSTANCE.ensureReady("gdt")) {
                    AssetPackAdHelper.gdtInitRequired = true;
                }
            }
        }
    }
}
