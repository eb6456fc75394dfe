/*
 * Mutable data holder carrying a single nullable type string.
 */
package com.meta.box.data.model.garvobex

data class GarvoBexMemberInfo(
    var type: String?
)
