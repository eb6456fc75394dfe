/*
 * Builder extension that registers DownloadingStatusAction as the popup's dismiss callback.
 */
package outside

import ad.overlay.PopupBuilderHolder

val RegisterDownloadingStatusCallback: PopupBuilderHolder.Builder.() -> Unit = {
    onDismiss(DownloadingStatusAction)
}
