// Stand-in for the carrier one-key login SDK's TokenLockListener (not served by any registry): the
// type its token reporter is known by; the app's code calls nothing through it, so it has no members.
package listener;

public interface TokenLockListener {
}
