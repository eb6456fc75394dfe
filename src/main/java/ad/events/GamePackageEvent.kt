/*
 * Holds one required game package name; as a plain class, instances compare by identity.
 */
package ad.events

class GamePackageEvent(val gamePkg: String)
