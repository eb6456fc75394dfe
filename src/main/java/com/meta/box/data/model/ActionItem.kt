/*
 * A DeveloperItem of type DevItemType.Action pairing a display name with an action code. The
 * companion defines codes 1 through 9, but type accepts any Int.
 */
package com.meta.box.data.model

data class ActionItem(
    val name: String,
    val type: Int
) : DeveloperItem(DevItemType.Action) {

    companion object {
        const val INSTALL_APK = 1
        const val INSTALL_APK_ON_ASSIST = 2
        const val DELETE_64_ASSIST = 3
        const val CLOSE_ASSIST = 4
        const val OPEN_ASSIST = 5
        const val OPEN_APP_PERMISSION_MGR = 6
        const val OPEN_APP_SYSTEM_INFO = 7
        const val OPEN_QR_CODE_SCAN = 8
        const val OPEN_STORAGE = 9
    }
}
