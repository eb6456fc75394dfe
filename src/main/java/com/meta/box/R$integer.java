/*
 * Holds a single non-final int identifier for one integer resource.
 */
package com.meta.box;

public final class R$integer {

	private R$integer() {}

	public static int nav_anim_default_time = 0x7f0b0020;
}
