/*
 * Holds the non-final int identifier of one navigation resource, root.
 */
package com.meta.box;

public final class R$navigation {

	private R$navigation() {}

	public static int root = 0x7f100000;
}
