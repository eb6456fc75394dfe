package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdLoadEvents {
	/**
	 * Built beside the load_success pair; this class has no separate success field.
	 */
	public static final Event adLoadCall = new Event("event_new_ad_load_call", "广告-FE请求加载");
	public static final Event adLoadFail = new Event("event_new_ad_load_fail", "广告-加载失败");

	static {
		new Event("event_new_ad_load_success", "广告-加载成功");
		// The timeout event is created but not kept in a field.
		new Event("event_new_ad_load_timeout", "广告-加载超时");
	}
}
