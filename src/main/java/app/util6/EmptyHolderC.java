/*
 * Final class with no members, used only as a distinct type.
 */
package app.util6;

public final class EmptyHolderC {
}
