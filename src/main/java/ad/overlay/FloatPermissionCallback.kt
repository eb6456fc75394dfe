package ad.overlay

/** Receives the answer to an overlay-permission request. */
interface FloatPermissionCallback {
    fun onPermissionResult(permissionResult: Boolean)
}
