/*
 * Analytics Event constants for the splash ad wrapper being created and for a hot-start scene.
 */
package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdSplashEvents {
	public static final Event splashWrapperCreate = new Event("event_new_ad_splash_wrapper_create", "开屏广告-Ad_SplashWrapper-onCreate");
	public static final Event splashHotScene = new Event("event_new_ad_splash_hot_scene", "广告-热启动场景");
}
