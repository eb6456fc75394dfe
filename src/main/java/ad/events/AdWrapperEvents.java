/*
 * Analytics Event constants for the ad wrapper's lifecycle: creation, a new intent arriving, and
 * launches rejected because the intent was null or the package was invalid.
 */
package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdWrapperEvents {
	public static final Event wrapperCreate = new Event("event_new_ad_wrapper_create", "广告-AdWrapper-onCreate");
	public static final Event wrapperNewIntent = new Event("event_new_ad_wrapper_newintent", "广告-AdWrapper-onNewIntent");
	public static final Event wrapperIntentNull = new Event("event_new_ad_wrapper_intent_null", "广告-AdWrapper-拉起时参数为空");
	public static final Event wrapperPkgInvalid = new Event("event_new_ad_wrapper_pkg_invalid", "广告-AdWrapper-拉起时包名错误");
}
