/*
 * Holds int identifiers for two mipmap resources as non-final static fields.
 */
package com.meta.box;

public final class R$mipmap {

	private R$mipmap() {}

	public static int app_ic_launcher = 0x7f0f0001;

	public static int app_ic_launcher_custom = 0x7f0f0002;
}
