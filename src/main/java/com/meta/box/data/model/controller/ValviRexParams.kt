/*
 * Holds one mutable configId, yet never equals same-shaped GameInternalParams or
 * UserPrivilegeParams.
 */
package com.meta.box.data.model.controller

data class ValviRexParams(
    var configId: String
)
