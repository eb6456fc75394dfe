package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdIntermodalWrapperEvents {
	public static final Event intermodalWrapperCreate = new Event("event_new_ad_intermodal_wrapper_create", "广告-AdIntermodalWrapper-onCreate");
	public static final Event intermodalWrapperNewIntent = new Event("event_new_ad_intermodal_wrapper_newintent", "广告-AdIntermodalWrapper-onNewIntent");
	public static final Event intermodalWrapperIntentNull = new Event("event_new_ad_intermodal_wrapper_intent_null", "广告-AdIntermodalWrapper-拉起时参数为空");
	/**
	 * Built beside a second key/description pair; the pkg_invalid pair has no field of
	 * its own in this class.
	 */
	public static final Event intermodalWrapperParamsInvalid = new Event("event_new_ad_intermodal_wrapper_params_invalid", "广告-AdIntermodalWrapper-拉起时参数错误");

	static {
		new Event("event_new_ad_intermodal_wrapper_pkg_invalid", "广告-AdIntermodalWrapper-拉起时包名错误");
	}
}
