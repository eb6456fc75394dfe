package app.permission.dialog

/**
 * The permissions the app asks for together, each with the label the dialogs show for it.
 */
enum class PermissionGroup(val permissions: Array<String>, val label: String) {
    EXTERNAL_STORAGE(
        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
        "存储"
    ),
    CAMERA(arrayOf("android.permission.CAMERA"), "相机"),
    RECORD_AUDIO(arrayOf("android.permission.RECORD_AUDIO"), "麦克风"),
    PHONE_STATE(arrayOf("android.permission.READ_PHONE_STATE"), "读取设备状态")
}
