package ad.events;

import com.meta.pandora.data.entity.Event;

/**
 * Analytics Event constants for the real-name prompt pop-up being shown and being clicked.
 */
public final class RealNameAdEvents {
	public static final Event realNameViewShow = new Event("event_show_ad_free_privilege_view", "提示实名悬浮球弹窗弹出");
	public static final Event realNameViewClick = new Event("event_click_ad_real_name_view", "提示实名悬浮球弹窗点击");
}
