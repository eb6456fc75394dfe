/*
 * Lambda that hides the outside guide through OutsideFloatingManager.dismissGuide when invoked.
 */
package outside

val DismissGuideAction = {
    OutsideFloatingManager.dismissGuide()
}
