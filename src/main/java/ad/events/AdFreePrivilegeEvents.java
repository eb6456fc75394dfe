/*
 * Defines analytics Event constants for the ad-free privilege pop-up (shown and clicked), ads
 * skipped while a member, the member exposure page, the recharge-member button and a coupon-guide
 * pop-up. Each pairs a tracking key with a readable label.
 */
package ad.events;

import com.meta.pandora.data.entity.Event;

public final class AdFreePrivilegeEvents {
	public static final Event adFreePrivilegeShow = new Event("event_show_ad_free_privilege_view", "去广告悬浮球弹窗弹出");
	public static final Event adFreePrivilegeClick = new Event("event_click_ad_free_privilege_view", "去广告悬浮球弹窗点击");
	public static final Event memberAdRemove = new Event("event_members_ad_remove", "会员状态下免去的广告");
	public static final Event memberExposurePageShow = new Event("event_member_exposure_page_show", "会员曝光页面展示");
	public static final Event rechargeMemberButtonClick = new Event("event_recharge_member_button_click", "充值会员按钮点击");
	public static final Event couponGuideRechargeTwiceShow = new Event("coupon_guide_recharge_vip_twice_show",
		"免广告券快耗尽时的弹窗曝光");
}
