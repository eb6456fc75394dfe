/*
 * Analytics Event constants for home-feed icons being shown or clicked and for a feed ad being
 * closed.
 */
package ad.events;

import com.meta.pandora.data.entity.Event;

public final class FeedEvents {
	public static final Event feedItemShow = new Event("feed_item_show", "首页icon展示");
	public static final Event feedItemClick = new Event("feed_item_click", "首页icon点击");
	public static final Event feedItemAdClose = new Event("feed_item_ad_close", "首页信息流广告关闭");
}
