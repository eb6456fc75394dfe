/*
 * Builder extension that registers DownloadResumeAction as the popup's dismiss callback.
 */
package outside

import ad.overlay.PopupBuilderHolder

val RegisterFailedGuideCallback: PopupBuilderHolder.Builder.() -> Unit = {
    onDismiss(DownloadResumeAction)
}
