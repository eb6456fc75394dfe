/*
 * Holds int identifiers for raw resources, one non-final public static field per name, in a class
 * with a private constructor. Values rise in declaration order. No field names 0x7f120006, between
 * cloud_save_download and editor_loading, or 0x7f120010, between outside_test and rv_loading.
 */
package com.meta.box;

public final class R$raw {

	private R$raw() {}

	public static int anim_check_box_checked = 0x7f120000;

	public static int anim_check_box_normal = 0x7f120001;

	public static int archived_like = 0x7f120002;

	public static int archived_unlike = 0x7f120003;

	public static int circle_attention = 0x7f120004;

	public static int cloud_save_download = 0x7f120005;

	public static int editor_loading = 0x7f120007;

	public static int family_notice_bell = 0x7f120008;

	public static int family_photo_like_animation = 0x7f120009;

	public static int huojian = 0x7f12000a;

	public static int keep = 0x7f12000b;

	public static int like = 0x7f12000c;

	public static int login_loading = 0x7f12000d;

	public static int member_exposure = 0x7f12000e;

	public static int outside_test = 0x7f12000f;

	public static int rv_loading = 0x7f120011;
}
