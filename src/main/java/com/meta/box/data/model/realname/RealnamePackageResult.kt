/*
 * Carries two package-name lists, each nullable, so null differs from empty.
 */
package com.meta.box.data.model.realname

data class RealnamePackageResult(
    val banPkgList: List<String>?,
    val uninstallPkgList: List<String>?,
)
