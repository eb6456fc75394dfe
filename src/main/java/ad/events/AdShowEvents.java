/*
 * Analytics Event constants that trace one ad show from the request through success or failure,
 * reward, close, skip and click. It adds counters for cached shows and frequency-filtered shows,
 * and each constant is created once when the class loads.
 */
package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdShowEvents {
	public static final Event showCall = new Event("event_new_ad_show_call", "广告-FE请求展示");
	/**
	 * Has its own key, apart from showCall, so shows served from the bobtail cache can be counted
	 * separately.
	 */
	public static final Event showCallCacheBobtail = new Event("event_new_ad_show_call_cachebobtail", "广告-FE请求展示bobtail缓存广告");
	public static final Event showSuccess = new Event("event_new_ad_show_success", "广告-展示成功");
	public static final Event showFail = new Event("event_new_ad_show_fail", "广告-展示失败");
	public static final Event showReward = new Event("event_new_ad_show_reward", "广告-完整展示给予奖励");
	public static final Event showClose = new Event("event_new_ad_show_close", "广告-展示完成关闭");
	public static final Event showSkip = new Event("event_new_ad_show_skip", "广告-展示中途跳过");
	/** An interstitial the frequency controls kept from showing; reason 2 is the position's daily cap, 1 and 4 the other checks. */
	public static final Event interstitialShowFail = new Event("event_new_ad_interstitial_show_fail", "广告-插屏展示失败");
	public static final Event adClick = new Event("event_new_ad_click", "广告-点击广告");
	/**
	 * Counts shows that frequency control filtered out, kept apart from showSuccess.
	 */
	public static final Event showSuccessFake = new Event("event_new_ad_show_success_fake", "广告-因广告频次控制过滤的广告show的次数");
}
