/*
 * Holds int identifiers for three font resources as non-final static fields.
 */
package com.meta.box;

public final class R$font {

	private R$font() {}

	public static int eryaxindahei = 0x7f090000;

	public static int subset_bebasneue_regular = 0x7f090002;

	public static int tsangeryumo_w05 = 0x7f090003;
}
