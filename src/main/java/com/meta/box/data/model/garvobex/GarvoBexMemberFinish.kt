/*
 * Mutable data holder carrying a single Boolean result flag.
 */
package com.meta.box.data.model.garvobex

data class GarvoBexMemberFinish(
    var result: Boolean
)
