/*
 * Holds fixed ComponentName constants that point at activities in other apps, so intents can
 * target those apps explicitly by package and class name.
 */
package app.intent;

import android.content.ComponentName;

public final class ComponentNames {

    static {
        // Built but never stored.
        new ComponentName("com.smile.gifmaker", "com.velbeno.gifshow.activity.UriRouterActivity");
    }

    /**
     * Each constant pairs an app package with a fully qualified activity class, and it only
     * resolves when that app is installed.
     */
    public static final ComponentName articleLinkActivity = new ComponentName("com.ss.android.article.video", "com.ss.android.article.base.feature.link.AppLinkActivity");

    public static final ComponentName qqJumpActivity = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

    public static final ComponentName weChatShareActivity = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

}
