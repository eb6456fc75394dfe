/*
 * Builder extension that registers DismissGuideAction as the popup's dismiss callback.
 */
package outside

import ad.overlay.PopupBuilderHolder

val RegisterDismissGuideCallback: PopupBuilderHolder.Builder.() -> Unit = {
    onDismiss(DismissGuideAction)
}
